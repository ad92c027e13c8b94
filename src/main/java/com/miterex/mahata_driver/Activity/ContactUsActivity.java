package com.miterex.mahata_driver.Activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the driver's message to the support team and shows the support number.
 */
public class ContactUsActivity extends ParentActivity {

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.et_message)
    TextInputEditText et_message;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @Override
    protected void Init() {
        AndroidNetworking.get(URLS.CONTACT_INFO)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            tv_phone.setText(new JSONObject(response).getJSONObject("data").getString("mobile"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                    }
                });
    }

    @OnClick(R.id.btn_send)
    public void Send() {
        String message = et_message.getText().toString().trim();
        if (message.isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_contact));
            return;
        }
        dialog.show();
        AndroidNetworking.post(URLS.CONTACT)
                .addBodyParameter("api_token", cache.GetUserApiToken())
                .addBodyParameter("message", message)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        toaster.makeToast(getString(R.string.message_sent), Gravity.BOTTOM);
                        finish();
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
        return getString(R.string.settings_text_contact);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_contact_us;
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
