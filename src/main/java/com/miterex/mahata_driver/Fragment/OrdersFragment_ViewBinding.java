/*
 * Connects OrdersFragment's three view fields to views found under the given layout root, and
 * clears them again. findRequiredViewAsType throws if a view with that id is missing or has
 * another type. unbind may run only once: it nulls target first, so a second call throws
 * IllegalStateException instead of touching the fragment again.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  public OrdersFragment_ViewBinding(OrdersFragment target, View source) {
    this.target = target;

    target.recycle_orders = Utils.findRequiredViewAsType(source, R.id.recycle_orders, "field 'recycle_orders'", RecyclerView.class);
    target.ordersTypeGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'ordersTypeGroup'", RadioGroup.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrdersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_orders = null;
    target.ordersTypeGroup = null;
    target.swipeRefreshLayout = null;
  }
}
