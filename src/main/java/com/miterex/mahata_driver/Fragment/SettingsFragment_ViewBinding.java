/*
 * Attaches click listeners on SettingsFragment's four entries that call its matching methods, and
 * removes them again. Each listener is a DebouncingOnClickListener, so clicks that arrive in quick
 * succession are dropped. Each view is kept in its own field so unbind can detach it. The fragment
 * has no bound view fields, so unbind only clears target and the listeners. A second call to
 * unbind throws IllegalStateException.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  private SettingsFragment target;

  private View view7f0800a5;

  private View view7f0800a7;

  private View view7f0800a6;

  private View view7f0800a4;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // The language entry calls ChanageLanguage, which only shows the confirm dialog;
    // ChangeLanguage runs only if the user confirms.
    view = Utils.findRequiredView(source, R.id.tv_language, "method 'ChanageLanguage'");
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChanageLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'openPrivacy'");
    view7f0800a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'openAbout'");
    view7f0800a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'openContactUs'");
    view7f0800a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openContactUs();
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran, so the views below were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800a7.setOnClickListener(null);
    view7f0800a7 = null;
    view7f0800a6.setOnClickListener(null);
    view7f0800a6 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
  }
}
