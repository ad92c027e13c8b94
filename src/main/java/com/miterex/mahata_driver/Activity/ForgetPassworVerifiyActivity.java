/*
 * Second step of the password reset: receives the user model found in the previous step, asks for
 * the reset code and forwards both to ChangePasswordActivity. Init reads the "user_data" extra
 * into model. Reset checks that something was typed before it starts the next screen.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;

public class ForgetPassworVerifiyActivity extends ParentActivity {


    /**
     * Holds the typed reset code: Reset forwards its text as reset_password_code.
     */
    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;

    @BindView(R.id.ti_user_phone)
    TextInputLayout ti_user_phone;

    @BindView(R.id.main_content)
    LinearLayout main_content;
    /**
     * Set in Init from the "user_data" extra; it is null if the launching intent carried none, and
     * it is passed on unchanged.
     */
    UserModel model;

    @Override
    protected void Init() {
        // The key must match the one the previous screen used when it put the model.
        model = getIntent().getParcelableExtra("user_data");
    }

    @Override
    protected String title() {
        return getString(R.string.forget_password_txt);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_verification_code;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isEnableToolbar() {
        return true;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.btn_reset)
    public void Reset() {
        // Only an empty field is rejected; text made only of spaces passes and is forwarded
        // untrimmed.
        if (et_user_phone.getText().toString().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_password_reset_code));
        } else {
            // The server checks the typed code when the new password is saved.
            Intent intent = new Intent(this, ChangePasswordActivity.class);
            // ChangePasswordActivity must read these same two keys to get the model and the code.
            intent.putExtra("user_data", model);
            intent.putExtra("reset_password_code", et_user_phone.getText().toString());
            startActivity(intent);

        }
    }
}
