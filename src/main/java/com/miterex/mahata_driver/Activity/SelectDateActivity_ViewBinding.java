/*
 * Connects SelectDateActivity's fields and click handlers to its layout and releases them again.
 * The constructor finds each required view in source and assigns it to the activity field. It
 * wires the date field to SelectDate and the next button to Next through debouncing listeners. The
 * two clickable views are kept in fields so unbind can detach their listeners. unbind nulls the
 * target, the bound fields and the listeners, then runs the parent unbind.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class SelectDateActivity_ViewBinding extends ParentActivity_ViewBinding {
  private SelectDateActivity target;

  private View view7f0a00c9;

  private View view7f0a0068;

  public SelectDateActivity_ViewBinding(SelectDateActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDateActivity_ViewBinding(SelectDateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recycle_time = Utils.findRequiredViewAsType(source, R.id.recycle_orders, "field 'recycle_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'et_Date' and method 'SelectDate'");
    target.et_Date = Utils.castView(view, R.id.et_date, "field 'et_Date'", EditText.class);
    view7f0a00c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SelectDate();
      }
    });
    target.main_layout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'main_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'Next'");
    target.nextBtn = Utils.castView(view, R.id.btn_next, "field 'nextBtn'", Button.class);
    view7f0a0068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Next();
      }
    });
  }

  @Override
  public void unbind() {
    SelectDateActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_time = null;
    target.et_Date = null;
    target.main_layout = null;
    target.nextBtn = null;

    view7f0a00c9.setOnClickListener(null);
    view7f0a00c9 = null;
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;

    super.unbind();
  }
}
