/*
 * Drives account activation by code. Init reads the expected code from the launching intent,
 * starts a one-minute countdown that keeps the resend link unclickable, and fetches a support
 * phone number for the call link. The submit button is enabled only while the input is non-empty.
 * Reset sends the activation request only when the input matches the expected code. A successful
 * resend replaces the expected code with the one in the server reply and restarts the countdown. A
 * successful activation stores the returned user, opens MainActivity and finishes this activity
 * and LoginActivity.loginActivity.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.URLS;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserActivitationActivity extends ParentActivity {

    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;
    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.tv_call)
    TextView tvCall;
    /**
     * Shared by Init, both resend paths and onDestroy; calling start() again restarts the full
     * minute rather than resuming.
     */
    CountDownTimer countDownTimer;
    /**
     * With INTERVAL this gives one tick about every second for 60 seconds.
     */
    private static final long TIME_OUT = 60000;
    private static final long INTERVAL = 1000;

    /**
     * Stays null until the contact-info request succeeds; callClicked does nothing until then.
     */
    private String phone;
    /**
     * Expected activation code, compared with the typed text in Reset and replaced by a successful
     * resend.
     */
    int Code=0;


    @Override
    protected String title() {
        return getString(R.string.active_code);
    }

    @Override
    protected void Init() {
        // Falls back to 0 when the launching intent has no "Code" extra.
        Code=getIntent().getIntExtra("Code",0);
        // OR-ing the flag adds the underline without clearing paint flags already set.
        tvResend.setPaintFlags(tvResend.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvCall.setPaintFlags(tvCall.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        countDownTimer = new CountDownTimer(TIME_OUT, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For example, 59000 ms left gives 59000/60000 = 0 minutes and 59000/1000 % 60 =
                // 59 seconds, so "00:59" is shown. Locale.ENGLISH keeps the digits ASCII on any
                // device locale.
                tvCounter.setText(String.format(Locale.ENGLISH, "%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60));
                // Set again on every tick, so the link stays disabled for the whole countdown.
                tvResend.setClickable(false);
            }

            @Override
            public void onFinish() {
                // The resend error handler also calls onFinish directly, so anything added here
                // runs there too.
                tvCounter.setText("00:00");
                tvResend.setClickable(true);
            }
        };
        countDownTimer.start();

        et_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input, for example after deleting every character, swaps to the other
                // drawable and disables the button.
                if (charSequence.length() > 0) {
                    btn_reset.setBackgroundResource(R.drawable.login_btn_border);
                    btn_reset.setEnabled(true);
                } else {

                    btn_reset.setBackgroundResource(R.drawable.logout_btn_border);
                    btn_reset.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        getContactUsData();

    }

    /**
     * Sends a GET to contact-info and reads data.mobile into phone. If the JSON has a different
     * shape, the exception is only printed and phone keeps its previous value. Both the success
     * and error paths hide the dialog.
     */
    private void getContactUsData() {
        AndroidNetworking.get(URLS.EndPoint + "api/v1/app/contact-info")
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ReCommendedOil_RESPONSE", response);

                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            JSONObject  data=jsonObject.getJSONObject("data");
                            phone=data.getString("mobile");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        dialog.hide();


                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        // A null body means the server sent no payload, so a generic connection
                        // warning is shown. Otherwise only the message of the first entry in
                        // "errors" is shown.
                        if (anError.getErrorBody() == null) {
                            toaster.makeWarningToast(getString(R.string.connection_error), Gravity.BOTTOM);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                                JSONArray error = jsonObject.getJSONArray("errors");
                                JSONObject firstError = error.getJSONObject(0);
                                String message = firstError.getString("message");
                                toaster.makeToast(message, Gravity.BOTTOM);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        dialog.hide();

                    }
                });
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_activitation_code;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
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
    public void onClick(View view) {

    }

    @OnClick(R.id.tv_call)
    public void callClicked() {
        // isEmpty covers both null and "". ACTION_DIAL opens the dialer with the number filled in
        // and places no call.
        if (!TextUtils.isEmpty(phone)) {
            Uri number = Uri.parse("tel:" + phone);
            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
            startActivity(callIntent);
        }

    }

    @OnClick(R.id.btn_reset)
    public void Reset() {

        // The code is compared as decimal text. For example, with Code 123 the input "123"
        // matches, but "0123" does not, because String.valueOf(123) is "123".
        if (et_user_phone.getText().toString().equals(String.valueOf(Code))){

            Activation(et_user_phone.getText().toString());

        }else {

            Utils.ErrorMessage(main_content, getString(R.string.message_make_sure_from_code));
        }


    }

    @OnClick(R.id.tv_resend)
    public void resendClicked() {
        // The countdown restarts before the server replies; a successful reply restarts it again
        // from the full minute.
        resendCode();
        countDownTimer.start();
    }

    /**
     * Asks the server for a new code using the cached api token. On success, the reply's user
     * model replaces the cached user and Code, so later Reset checks use the new value.
     */
    private void resendCode() {
        AndroidNetworking.post(URLS.EndPoint + "api/v1/user/auth/resend-activation-code")
                .addBodyParameter("api_token", cache.GetUserApiToken())
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // Restarting here counts the minute from the moment the reply arrives.
                            countDownTimer.start();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            UserModel userModel = gson.fromJson(data.toString(), UserModel.class);
                            Code=userModel.getActivation();
                            cache.SetUserData(userModel);
                            toaster.makeToast(getString(R.string.verification_sent), Gravity.BOTTOM);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.d("devDebug", "newCodefqwf");
                        // No code was sent, so resend is offered again at once.
                        countDownTimer.cancel();
                        countDownTimer.onFinish();
                        Utils.ErrorMessage(main_content, anError);
                    }
                });
    }

    //active
    private void Activation(final String CodeID) {
        dialog.show();
        // All parameters travel in the query string of the PATCH: the api token, the typed code,
        // the cached language and the Firebase instance token.
        AndroidNetworking.patch(URLS.EndPoint + "api/v1/driver/auth/active-account" + "?" + "api_token" + "=" + cache.GetUserApiToken()
                + "&" + "code" + "=" + CodeID
                + "&" + "language" + "=" + cache.GetLanguage()
                + "&" + "android_token" + "=" + FirebaseInstanceId.getInstance().getToken())
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            UserModel userModel = gson.fromJson(data.toString(), UserModel.class);
                            cache.SetUserData(userModel);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                        // Navigation sits outside the try block, so it happens even when the reply
                        // cannot be parsed and no user is stored.
                        Intent intent = new Intent(UserActivitationActivity.this, MainActivity.class);
                        startActivity(intent);
                        LoginActivity.loginActivity.finish();
                        finish();
                        dialog.dismiss();

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        // The dialog is dismissed and an error is shown; the user stays on this
                        // screen and can try again.
                        dialog.dismiss();
                        Utils.ErrorMessage(main_content, anError);
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the views after the activity is destroyed.
        countDownTimer.cancel();
    }


}
