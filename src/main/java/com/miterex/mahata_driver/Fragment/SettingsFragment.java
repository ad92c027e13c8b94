/*
 * Settings screen with four entries. One changes the language after a confirmation, and three open
 * the privacy, about and contact activities. ChangeLanguage shows a progress dialog and posts the
 * opposite of the cached language ("ar" becomes "en", anything else becomes "ar"). On success it
 * flips the cached language and restarts MainActivity in a fresh task; on error it only hides the
 * dialog. The progress dialog is created in init, so ChangeLanguage needs init to have run.
 */
package com.miterex.mahata_driver.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Activity.AboutUsActivity;
import com.miterex.mahata_driver.Activity.ContactUsActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.PrivacyActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Widget.CustomDialog;
import com.miterex.mahata_driver.Util.URLS;

public class SettingsFragment extends BaseFragment {
    /**
     * Progress dialog shown for the length of the language request.
     */
    protected CustomDialog dialog;

    @Override
    protected int getViewId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        dialog = new CustomDialog(getActivity());
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.tv_language)
    public void ChanageLanguage() {
        // Confirming calls ChangeLanguage; cancelling only closes the dialog.
        Utils.showConfirmDialog(getActivity(), R.string.chanage_language, true, R.color.white, R.string.continue_txt, R.string.cancel_text, R.drawable.border_progress, R.drawable.border_progress,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChangeLanguage();
                    }
                },
                (dialog, which) -> dialog.dismiss()).show();
    }

    @OnClick(R.id.tv_privacy)
    public void openPrivacy() {
        startActivity(new Intent(getActivity(), PrivacyActivity.class));
    }

    @OnClick(R.id.tv_about)
    public void openAbout() {
        startActivity(new Intent(getActivity(), AboutUsActivity.class));
    }

    @OnClick(R.id.tv_contact)
    public void openContactUs() {
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
    }

    public void ChangeLanguage() {
        dialog.show();
        // equalsIgnoreCase means a cached "AR" also counts as Arabic, so "en" is sent.
        String language = cache.GetLanguage().equalsIgnoreCase("ar") ? "en" : "ar";
        // The answer may come once this fragment has left its activity (a rotation), so the
        // restart goes through the application.
        Context app = getActivity().getApplicationContext();
        AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/update-language")
                .addHeaders("Accept", "application/json")
                .addBodyParameter("api_token", cache.GetUserApiToken())
                .addBodyParameter("language", language)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // isAdded keeps the dismiss from running once the fragment is detached.
                        if (isAdded()) dialog.dismiss();
                        // The cache is read again at response time rather than reusing the value
                        // that was sent, so the stored language is toggled from whatever is cached
                        // now.
                        if (cache.GetLanguage().equalsIgnoreCase("ar"))
                            cache.SetLanguage("en");
                        else
                            cache.SetLanguage("ar");
                        Intent intent = new Intent(app, MainActivity.class);
                        // NEW_TASK is required when starting an activity from the application
                        // context, and CLEAR_TASK removes the old screens so they are rebuilt in
                        // the new language.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        app.startActivity(intent);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (isAdded()) dialog.dismiss();
                    }
                });
    }
}
