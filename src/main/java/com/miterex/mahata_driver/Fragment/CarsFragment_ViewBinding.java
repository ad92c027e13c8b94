/*
 * Binds the cars fragment's grid and progress indicator from its inflated layout and clears both
 * on unbind. Each is a required view, so a missing one stops the binding.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CarsFragment_ViewBinding implements Unbinder {
  private CarsFragment target;

  public CarsFragment_ViewBinding(CarsFragment target, View source) {
    this.target = target;

    target.recycle_cars = Utils.findRequiredViewAsType(source, R.id.recycle_cars, "field 'recycle_cars'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    CarsFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_cars = null;
    target.progress = null;
  }
}
