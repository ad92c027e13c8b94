/*
 * Loads the app's privacy text from the server and shows it as rendered HTML in the language given
 * by the locale string resource. Init starts a GET request whose response data object carries an
 * Arabic and an English version, and setPrivacyText picks one of them. The progress indicator is
 * shown for the request and hidden on success, on failure and on bodies that do not parse.
 */
package com.miterex.mahata_driver.Activity;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.URLS;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends ParentActivity {


    @BindView(R.id.about_text)
    TextView aboutText;

    @BindView(R.id.progress_about)
    AVLoadingIndicatorView progressBar;

    @Override
    protected void Init() {
        getPrivacyInfo();
    }

    @Override
    protected String title() {
        return getString(R.string.settings_text_privacy);
    }


    @Override
    public void onClick(View view) {

    }

    private void getPrivacyInfo() {
        progressBar.setVisibility(View.VISIBLE);
        // No user token is added to this request.
        AndroidNetworking.get(URLS.EndPoint + "api/v1/app/privacy")
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ReCommendedOil_RESPONSE", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            // Both keys must be present, because getString throws if either is
                            // missing, and in that case neither text is shown.
                            String privacyArabic = jsonData.getString("content_ar");
                            String privacyEnglish = jsonData.getString("content_en");
                            setPrivacyText(privacyArabic, privacyEnglish);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed outside the try so that a malformed body still hides the
                        // indicator.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        // Connection errors carry no body
                        if (anError.getErrorBody() != null) {
                            try {
                                // Expects {"errors":[{"message":...}]}; only the first message is
                                // passed to Utils.ErrorMessage with aboutText as its view.
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                                String message = jsonObject.getJSONArray("errors")
                                        .getJSONObject(0)
                                        .getString("message");
                                Utils.ErrorMessage(aboutText, message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Compares the locale string resource with "en", ignoring case; any other value shows the
     * Arabic text. Html.fromHtml turns the server's markup into styled text for the TextView.
     */
    public void setPrivacyText(String arabic, String english) {
        if (getString(R.string.locale).equalsIgnoreCase("en")) {
            aboutText.setText(Html.fromHtml(english));
        } else {
            aboutText.setText(Html.fromHtml(arabic));
        }
    }

    /**
     * The layout must contain about_text and progress_about for PrivacyActivity_ViewBinding to
     * succeed.
     */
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
}
