package com.miterex.mahata_driver.Base;

import android.view.View;

import butterknife.Unbinder;

/**
 * ParentActivity binds no views of its own; the screens' bindings extend this one.
 */
public class ParentActivity_ViewBinding implements Unbinder {
  private ParentActivity target;

  public ParentActivity_ViewBinding(ParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentActivity_ViewBinding(ParentActivity target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
