package com.miterex.mahata_driver.Activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.miterex.mahata_driver.Util.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the about text from the server in the app's language, as PrivacyActivity does for the
 * privacy text.
 */
public class AboutUsActivity extends ParentActivity {

    @BindView(R.id.about_text)
    TextView aboutText;

    @BindView(R.id.progress_about)
    AVLoadingIndicatorView progressBar;

    @Override
    protected void Init() {
        progressBar.setVisibility(View.VISIBLE);
        AndroidNetworking.get(URLS.ABOUT)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            String key = getString(R.string.locale).equalsIgnoreCase("en") ? "content_en" : "content_ar";
                            aboutText.setText(Html.fromHtml(data.getString(key)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Utils.ErrorMessage(aboutText, anError);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected String title() {
        return getString(R.string.settings_text_about);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_privacy;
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
