/*
 * First step of the password reset: the driver enters a phone number, Reset checks it locally, and
 * ResetPassword posts it to the driver password endpoint. On success the "data" object of the JSON
 * reply is mapped to a UserModel with gson and passed as "user_data" to
 * ForgetPassworVerifiyActivity. On failure the first server error message, or a fallback string,
 * is shown in layout_main. The progress dialog and gson are inherited from ParentActivity, and the
 * dialog is dismissed at the start of both callbacks.
 */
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
import com.google.android.material.textfield.TextInputLayout;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.URLS;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends ParentActivity {

    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;

    @BindView(R.id.ti_user_phone)
    TextInputLayout ti_user_phone;

    /**
     * Container passed to Utils.ErrorMessage for every error this screen shows.
     */
    @BindView(R.id.layout_main)
    LinearLayout layout_main;


    @Override
    protected void Init() {

    }

    @Override
    protected String title() {
        return getString(R.string.forget_password_txt);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forget_reset;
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

    @OnClick(R.id.btn_reset)
    public void Reset() {
        // Checks run in order: an empty field gives the phone error, then anything shorter than 9
        // characters gives the format error. For example, "12345678" (8) is rejected and
        // "123456789" is sent. Every character counts, so spaces or a leading plus count toward
        // the 9.
        if (et_user_phone.getText().toString().isEmpty()) {
            Utils.ErrorMessage(layout_main, getString(R.string.message_error_phone));
        } else if (et_user_phone.getText().toString().length() < 9) {
            Utils.ErrorMessage(layout_main, getString(R.string.message_error_format_phone));
        } else {
            ResetPassword(et_user_phone.getText().toString());
        }

    }

    private void ResetPassword(String phone) {
        // Shown before the request and dismissed first thing in both onResponse and onError, so
        // each finished request closes it.
        dialog.show();
        // The number goes in the query string as name; Uri.encode escapes characters such as '+'
        // (to %2B) and spaces so they are not read as separators or blanks.
        AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/password/email?name=" + Uri.encode(phone))
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            // Expects a body like {"data":{...}}; only the data object is mapped
                            // into UserModel, and other top-level keys are ignored.
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                            UserModel model = gson.fromJson(jsonObject.toString(), UserModel.class);
                            Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPassworVerifiyActivity.class);
                            intent.putExtra("user_data", model);
                            startActivity(intent);

                        } catch (JSONException e) {
                            // If the reply lacks a data object, the exception is only logged: no
                            // message is shown and no screen opens.
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        dialog.dismiss();
                        // A null error body means no server reply was read, such as when there is
                        // no connection, so the generic connection message is shown.
                        if (error.getErrorBody() == null) {
                            Utils.ErrorMessage(layout_main, getString(R.string.connection_error));
                            return;
                        }
                        try {
                            // Expects {"errors":[{"message":"..."}]} and shows only the first
                            // entry's message.
                            JSONObject jsonObject = new JSONObject(error.getErrorBody().toString());
                            JSONArray array = jsonObject.getJSONArray("errors");
                            JSONObject object = array.getJSONObject(0);
                            String message = object.getString("message");
                            Utils.ErrorMessage(layout_main, message);

                        } catch (JSONException e) {
                            // Reached for a body that is not JSON, lacks errors, has an empty
                            // errors array or has an entry without message; each case shows the
                            // generic ERROR string.
                            e.printStackTrace();
                            Utils.ErrorMessage(layout_main, getString(R.string.ERROR));
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {

    }
}
