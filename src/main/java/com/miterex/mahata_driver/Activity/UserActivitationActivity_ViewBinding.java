/*
 * Assigns UserActivitationActivity's annotated fields from the layout. Clicks on btn_reset,
 * tv_resend and tv_call are routed to Reset, resendClicked and callClicked through
 * DebouncingOnClickListener. unbind undoes all of this and may run only once per binding.
 */
package com.miterex.mahata_driver.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity_ViewBinding;
import com.miterex.mahata_driver.R;

public class UserActivitationActivity_ViewBinding extends ParentActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private UserActivitationActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0a006a;
    private View view7f0a0257;
    private View view7f0a0234;

    public UserActivitationActivity_ViewBinding(UserActivitationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserActivitationActivity_ViewBinding(final UserActivitationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string only names the field in the failure message when the id is absent
        // or has the wrong type.
        target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextInputEditText.class);
        target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
        // One lookup serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'Reset'");
        target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
        view7f0a006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Reset();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'resendClicked'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        view7f0a0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resendClicked();
            }
        });
        target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'callClicked'");
        target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
        view7f0a0234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserActivitationActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_user_phone = null;
        target.main_content = null;
        target.btn_reset = null;
        target.tvResend = null;
        target.tvCounter = null;
        target.tvCall = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the activity.
        view7f0a006a.setOnClickListener(null);
        view7f0a006a = null;
        view7f0a0257.setOnClickListener(null);
        view7f0a0257 = null;
        view7f0a0234.setOnClickListener(null);
        view7f0a0234 = null;

        // The parent's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
