/*
 * Attaches PrivacyActivity's text view and progress indicator to its layout by id and clears them
 * on unbind. Lookups start at the given source view, or at the window's decor view for the
 * one-argument constructor. A lookup throws with the field name if a view is missing or has
 * another type.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;
import com.wang.avi.AVLoadingIndicatorView;

public class PrivacyActivity_ViewBinding extends ParentActivity_ViewBinding {
    private PrivacyActivity target;

    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.aboutText = Utils.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_about, "field 'progressBar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        PrivacyActivity target = this.target;
        // Unbinding twice is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aboutText = null;
        target.progressBar = null;

        super.unbind();
    }
}
