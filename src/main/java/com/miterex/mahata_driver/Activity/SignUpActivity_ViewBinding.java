/*
 * Finds the sign-up screen's views inside a root view, stores them into fields of a
 * SignUpActivity, and wires three of them to its click handlers through debouncing listeners. The
 * parent binding runs first, so the views it binds are set before these. unbind undoes the work in
 * order: it clears the target's fields, detaches the listeners held in the private view fields,
 * then calls the parent's unbind; a second call throws because target has already been nulled.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignUpActivity_ViewBinding extends ParentActivity_ViewBinding {
  private SignUpActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored as
   * target.user_image.
   */
  private View btnImage;

  private View tvLogin;

  /**
   * btn_create_account has no field on the target, so this is the only reference through which
   * unbind can remove its listener.
   */
  private View btnCreateAccount;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ti_full_name = Utils.findRequiredViewAsType(source, R.id.ti_full_name, "field 'ti_full_name'", TextInputLayout.class);
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", TextInputEditText.class);
    target.ti_user_phone = Utils.findRequiredViewAsType(source, R.id.ti_user_phone, "field 'ti_user_phone'", TextInputLayout.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextInputEditText.class);
    target.ti_user_email = Utils.findRequiredViewAsType(source, R.id.ti_user_email, "field 'ti_user_email'", TextInputLayout.class);
    target.et_user_email = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'et_user_email'", TextInputEditText.class);
    // The description names both the field and the method, so a missing btn_image is reported
    // against both; the view is found once, then cast to CircleImageView for the field.
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'user_image' and method 'PickImage'");
    target.user_image = Utils.castView(view, R.id.btn_image, "field 'user_image'", CircleImageView.class);
    btnImage = view;
    // The debouncing listener drops taps that arrive right after one it has handled, so a quick
    // double tap calls PickImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PickImage();
      }
    });
    target.btn_sign_up_terms = Utils.findRequiredViewAsType(source, R.id.btn_sign_up_terms, "field 'btn_sign_up_terms'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'Login'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Login();
      }
    });
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
    // Only the click handler is bound here, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_create_account, "method 'CreateAccount'");
    btnCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CreateAccount();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null and any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti_full_name = null;
    target.et_full_name = null;
    target.ti_user_phone = null;
    target.et_user_phone = null;
    target.ti_user_email = null;
    target.et_user_email = null;
    target.user_image = null;
    target.btn_sign_up_terms = null;
    target.tv_login = null;
    target.main_content = null;

    btnImage.setOnClickListener(null);
    btnImage = null;
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    btnCreateAccount.setOnClickListener(null);
    btnCreateAccount = null;

    // The parent is unbound last, after this class has released its own views and listeners.
    super.unbind();
  }
}
