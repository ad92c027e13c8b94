/*
 * Connects a time-slot row holder to its layout. The constructor looks up three required child
 * views of the row and stores them in the holder's fields. unbind clears those fields again, so
 * the holder no longer refers to the views. Each instance binds once and unbinds once.
 */
package com.miterex.mahata_driver.Control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miterex.mahata_driver.R;

public class TimeSlotRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TimeSlotRecycleAdapter.ViewHolder target;

  public TimeSlotRecycleAdapter$ViewHolder_ViewBinding(TimeSlotRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.main = Utils.findRequiredViewAsType(source, R.id.main_item, "field 'main'", RelativeLayout.class);
    target.timeSlot = Utils.findRequiredViewAsType(source, R.id.tv_timeslot, "field 'timeSlot'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSlotRecycleAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_selected = null;
    target.main = null;
    target.timeSlot = null;
  }
}
