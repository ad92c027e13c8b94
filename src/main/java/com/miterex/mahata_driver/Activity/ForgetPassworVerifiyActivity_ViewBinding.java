/*
 * Binds the verification screen's code field, its layout wrapper and the main container into a
 * ForgetPassworVerifiyActivity, and routes btn_reset taps to its Reset method. The constructor
 * looks up each id under the root view and assigns the fields. unbind clears them, detaches the
 * reset listener and then lets the parent binding release its part; it may run only once.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class ForgetPassworVerifiyActivity_ViewBinding extends ParentActivity_ViewBinding {
  /**
   * Null after unbind, so a second unbind call sees that and throws IllegalStateException.
   */
  private ForgetPassworVerifiyActivity target;

  /**
   * Kept so unbind can remove the listener, since btn_reset has no field on the activity.
   */
  private View resetClickable;

  public ForgetPassworVerifiyActivity_ViewBinding(ForgetPassworVerifiyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassworVerifiyActivity_ViewBinding(final ForgetPassworVerifiyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException here, naming the field
    // in the message.
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextInputEditText.class);
    target.ti_user_phone = Utils.findRequiredViewAsType(source, R.id.ti_user_phone, "field 'ti_user_phone'", TextInputLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'Reset'");
    resetClickable = view;
    // The debounced listener makes a fast double tap call Reset once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Reset();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPassworVerifiyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone = null;
    target.ti_user_phone = null;
    target.main_content = null;

    resetClickable.setOnClickListener(null);
    resetClickable = null;

    super.unbind();
  }
}
