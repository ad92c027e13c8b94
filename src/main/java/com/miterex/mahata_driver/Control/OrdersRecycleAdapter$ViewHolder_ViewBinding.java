/*
 * Wires the four TextView fields of an OrdersRecycleAdapter.ViewHolder to the views in its row,
 * and later releases them. The constructor looks up each view by id under source, and
 * ButterKnife's findRequiredViewAsType throws IllegalStateException if a view is missing or has
 * another type. unbind nulls the fields and may run only once.
 */
package com.miterex.mahata_driver.Control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class OrdersRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrdersRecycleAdapter.ViewHolder target;

  public OrdersRecycleAdapter$ViewHolder_ViewBinding(OrdersRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_request_id = Utils.findRequiredViewAsType(source, R.id.tv_request_id, "field 'tv_request_id'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_operation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'tv_operation'", TextView.class);
  }

  @Override
  public void unbind() {
    OrdersRecycleAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_request_id = null;
    target.tv_service_type = null;
    target.tv_date = null;
    target.tv_operation = null;
  }
}
