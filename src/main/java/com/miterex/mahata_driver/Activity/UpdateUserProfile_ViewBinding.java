/*
 * Finds the profile-edit views in a root view, assigns them to UpdateUserProfile's fields, and
 * routes clicks on btn_save to Update and on iv_hover to PickImage through debouncing listeners.
 * The one-argument constructor uses the window's decor view as the root. unbind clears the fields,
 * detaches both listeners, then calls the parent's unbind, and throws if it is called a second
 * time.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateUserProfile_ViewBinding extends ParentActivity_ViewBinding {
  private UpdateUserProfile target;

  /**
   * Neither btn_save nor iv_hover has a field on the target, so these two references are what
   * unbind uses to remove their listeners.
   */
  private View btnSave;

  private View ivHover;

  public UpdateUserProfile_ViewBinding(UpdateUserProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every listed id must exist under source, or the lookup fails while the screen is being bound.
   */
  public UpdateUserProfile_ViewBinding(final UpdateUserProfile target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_full_name = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'et_full_name'", TextInputEditText.class);
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextInputEditText.class);
    target.et_user_email = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'et_user_email'", TextInputEditText.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'Update'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Update();
      }
    });
    // Taps on iv_hover open the picker; profile_image itself has no listener.
    view = Utils.findRequiredView(source, R.id.iv_hover, "method 'PickImage'");
    ivHover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.PickImage();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserProfile target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_full_name = null;
    target.et_user_phone = null;
    target.et_user_email = null;
    target.main_content = null;
    target.profile_image = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
    ivHover.setOnClickListener(null);
    ivHover = null;

    // The parent is unbound after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
