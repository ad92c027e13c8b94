/*
 * Attaches NotificationsActivity's recycler and progress indicator fields to views in its layout
 * by id, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view. A lookup throws an exception naming the field if an id is missing or its view has
 * another type.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class NotificationsActivity_ViewBinding extends ParentActivity_ViewBinding {
    private NotificationsActivity target;

    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_notifications, "field 'notificationsRecycler'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_notifications, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        NotificationsActivity target = this.target;
        // Unbinding a second time throws rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.notificationsRecycler = null;
        target.progressBar = null;

        super.unbind();
    }
}
