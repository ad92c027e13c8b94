/*
 * Wires ProfileFragment's four view fields and its logout button to views under the given root.
 * The button gets a DebouncingOnClickListener, which drops clicks that arrive in quick succession,
 * so one tap opens one confirm dialog. The button is kept in view7f080051 so unbind can detach its
 * listener. unbind nulls target before clearing anything, so a second call throws
 * IllegalStateException.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Holds the logout button only so unbind can remove its click listener.
   */
  private View view7f080051;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.tv_user_email = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tv_user_email'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'Logout'");
    view7f080051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls Logout, which shows the confirm dialog; no request is sent until the user
        // confirms.
        target.Logout();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_email = null;
    target.tv_user_phone = null;
    target.tv_user_name = null;
    target.profile_image = null;

    // Removing the listener stops the button from reaching the fragment once it is unbound.
    view7f080051.setOnClickListener(null);
    view7f080051 = null;
  }
}
