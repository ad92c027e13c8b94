/*
 * Binds the activity's views into its fields by id and wires the no-cars panel and the next button
 * to addCar and CreateOrder. Each required lookup reports the field or method it serves if the
 * view is missing. unbind reverses this: it nulls the fields, detaches both listeners and then
 * runs the parent unbind.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class SelectCarActivity_ViewBinding extends ParentActivity_ViewBinding {
  private SelectCarActivity target;

  private View noCarsLayoutView;

  private View btnNextView;

  public SelectCarActivity_ViewBinding(SelectCarActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCarActivity_ViewBinding(final SelectCarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycle_cars = Utils.findRequiredViewAsType(source, R.id.recycle_cars, "field 'recycle_cars'", RecyclerView.class);
    target.recycle_oil = Utils.findRequiredViewAsType(source, R.id.recycle_oil, "field 'recycle_oil'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
    target.progress_oil = Utils.findRequiredViewAsType(source, R.id.progress_oil, "field 'progress_oil'", AVLoadingIndicatorView.class);
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    target.etCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'etCoupon'", EditText.class);
    // The no-cars panel is both a bound field and a click target, so one lookup serves both, and
    // its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.no_cars_layout, "field 'noCarsLayout' and method 'addCar'");
    target.noCarsLayout = Utils.castView(view, R.id.no_cars_layout, "field 'noCarsLayout'", LinearLayout.class);
    noCarsLayoutView = view;
    // ButterKnife's debouncing listener drops a second click that arrives together with the first,
    // so addCar is not run twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'CreateOrder'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CreateOrder();
      }
    });
  }

  @Override
  public void unbind() {
    SelectCarActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_cars = null;
    target.recycle_oil = null;
    target.progress = null;
    target.progress_oil = null;
    target.main_layout = null;
    target.etCoupon = null;
    target.noCarsLayout = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes after unbinding.
    noCarsLayoutView.setOnClickListener(null);
    noCarsLayoutView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
