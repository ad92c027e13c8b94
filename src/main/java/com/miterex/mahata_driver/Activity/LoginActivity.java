/*
 * Checks the phone and password fields, posts them with the cached language and the device's push
 * token to the login endpoint, stores the returned user in the cache and picks the next screen
 * from it. Login validates and calls SignIn, whose listener runs back on this screen once the
 * server answers. The progress dialog is shown before the post and dismissed first in both
 * outcomes. SignUp and ForgetPassword only open their screens, and the overrides feed
 * ParentActivity's setup.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.miterex.mahata_driver.Util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone and password log in. An active account opens the main screen; one not yet active opens
 * the activation screen, which finishes this one once the account is active.
 */
public class LoginActivity extends ParentActivity {

    /**
     * Public and static so other classes can reach the live login screen; Init points it at the
     * newest instance each time one is created.
     */
    public static LoginActivity loginActivity;

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;
    @BindView(R.id.et_password)
    TextInputEditText et_password;

    @Override
    protected void Init() {
        loginActivity = this;
    }

    @OnClick(R.id.btn_login)
    public void Login() {
        // The phone is trimmed, so "  0551 " is sent as "0551", but the password is sent exactly
        // as typed, spaces included.
        String phone = et_user_phone.getText().toString().trim();
        String password = et_password.getText().toString();
        // Phone is checked first, so with both fields empty only the phone error shows and nothing
        // is sent.
        if (phone.isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_phone));
        } else if (password.isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_password));
        } else {
            SignIn(phone, password);
        }
    }

    private void SignIn(String phone, String password) {
        dialog.show();
        AndroidNetworking.post(URLS.Login)
                .addBodyParameter("phone", phone)
                .addBodyParameter("password", password)
                .addBodyParameter("language", cache.GetLanguage())
                .addBodyParameter("android_token", FirebaseInstanceId.getInstance().getToken())
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            // The user sits under the top-level "data" key; it is turned back into
                            // a string so Gson can map it onto UserModel. A reply without "data"
                            // throws JSONException and lands in the catch below.
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            UserModel model = gson.fromJson(data.toString(), UserModel.class);
                            // Must run before IfUserActive, which reads the state just cached.
                            cache.SetUserData(model);
                            if (cache.IfUserActive()) {
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing drops login from the back stack, so Back on the main
                                // screen does not return here.
                                finish();
                            } else {
                                // This screen stays open underneath; the activation code from the
                                // reply travels as the "Code" extra.
                                Intent intent = new Intent(LoginActivity.this, UserActivitationActivity.class);
                                intent.putExtra("Code", model.getActivation());
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Utils.ErrorMessage(main_content, getString(R.string.ERROR));
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        // The "" + turns a null error body into the text "null", so the log call
                        // is never given a null message.
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        Utils.ErrorMessage(main_content, anError);
                    }
                });
    }

    @OnClick(R.id.tv_sign_up)
    public void SignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void ForgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @Override
    protected String title() {
        return getString(R.string.login_txt);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_login;
    }

    /**
     * No up arrow in the action bar, and the keyboard stays hidden when the screen opens.
     */
    @Override
    protected boolean isEnableBack() {
        return false;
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
        return true;
    }

    @Override
    public void onClick(View view) {

    }
}
