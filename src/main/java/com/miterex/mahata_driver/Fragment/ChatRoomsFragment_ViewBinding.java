/*
 * Binds the chat rooms fragment's order list and progress indicator from its layout and clears
 * both on unbind, so the fragment no longer refers to the views.
 */
package com.miterex.mahata_driver.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ChatRoomsFragment_ViewBinding implements Unbinder {
  private ChatRoomsFragment target;

  public ChatRoomsFragment_ViewBinding(ChatRoomsFragment target, View source) {
    this.target = target;

    target.recycle_orders = Utils.findRequiredViewAsType(source, R.id.recycle_orders, "field 'recycle_orders'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    ChatRoomsFragment target = this.target;
    // A repeated unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_orders = null;
    target.progress = null;
  }
}
