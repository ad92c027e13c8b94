/*
 * Connects the car-name TextView, the two ImageViews and the RelativeLayout of a
 * SelectCarRecycleAdapter.ViewHolder to the views in its row, and later clears them. Each lookup
 * by id under source throws IllegalStateException if the view is missing or of another type.
 * unbind nulls the four fields and may run only once.
 */
package com.miterex.mahata_driver.Control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class SelectCarRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCarRecycleAdapter.ViewHolder target;

  public SelectCarRecycleAdapter$ViewHolder_ViewBinding(SelectCarRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    target.iv_car_img = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'iv_car_img'", ImageView.class);
    target.iv_mark_selected = Utils.findRequiredViewAsType(source, R.id.iv_mark_selected, "field 'iv_mark_selected'", ImageView.class);
    target.layout_row_item = Utils.findRequiredViewAsType(source, R.id.layout_row_item, "field 'layout_row_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectCarRecycleAdapter.ViewHolder target = this.target;
    // A second call is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_name = null;
    target.iv_car_img = null;
    target.iv_mark_selected = null;
    target.layout_row_item = null;
  }
}
