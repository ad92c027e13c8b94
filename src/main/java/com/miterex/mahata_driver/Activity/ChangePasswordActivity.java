package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.miterex.mahata_driver.Util.Utils;

/**
 * The last step of a password reset: the new password is saved with the reset code that the
 * driver typed, which the server checks, then the login screen opens on a cleared task.
 */
public class ChangePasswordActivity extends ParentActivity {

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.et_password)
    TextInputEditText et_password;

    @Override
    protected void Init() {
    }

    @OnClick(R.id.btn_save)
    public void Save() {
        String password = et_password.getText().toString();
        if (password.trim().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_password));
        } else {
            ChangePassword(password);
        }
    }

    private void ChangePassword(String password) {
        dialog.show();
        AndroidNetworking.post(URLS.ResetPassword + Uri.encode(getIntent().getStringExtra("reset_password_code")))
                .addBodyParameter("password", password)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        Intent intent = new Intent(ChangePasswordActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Utils.ErrorMessage(main_content, anError);
                    }
                });
    }

    @Override
    protected String title() {
        return getString(R.string.forget_password_txt);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_password;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
    }

    @Override
    protected boolean isEnableToolbar() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }
}
