/*
 * Binds LoginActivity's views and click handlers with Butter Knife: the constructor fills the
 * three view fields and wires btn_login, tv_sign_up and tv_forget_password to Login, SignUp and
 * ForgetPassword, and unbind undoes all of it. The base binding is set up first and released last.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class LoginActivity_ViewBinding extends ParentActivity_ViewBinding {
  private LoginActivity target;

  private View btnLogin;

  private View tvSignUp;

  private View tvForgetPassword;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, views are searched from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted text
    // names the field or method in that message.
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextInputEditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'Login'");
    // The view is kept so unbind can detach its listener.
    btnLogin = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls Login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "method 'SignUp'");
    tvSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'ForgetPassword'");
    tvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ForgetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here; target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_content = null;
    target.et_user_phone = null;
    target.et_password = null;

    btnLogin.setOnClickListener(null);
    btnLogin = null;
    tvSignUp.setOnClickListener(null);
    tvSignUp = null;
    tvForgetPassword.setOnClickListener(null);
    tvForgetPassword = null;

    // The parent is released last, mirroring the constructor's order.
    super.unbind();
  }
}
