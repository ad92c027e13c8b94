/*
 * Shows the signed-in driver's email, name, phone and photo from the cache, refreshed both in init
 * and on every resume, and handles logout. Logout asks for confirmation, then posts to the logout
 * endpoint. On either a success or an error it calls processLogout, which clears the cache,
 * deletes stored chat messages on a background thread and restarts at LoginActivity. chatRepo and
 * disposable are created in init, so processLogout depends on init having run first.
 */
package com.miterex.mahata_driver.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Activity.LoginActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.socket.ChatRepo;
import com.miterex.mahata_driver.Util.URLS;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ProfileFragment extends BaseFragment {
    @BindView(R.id.tv_user_email)
    TextView tv_user_email;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    /**
     * Kept in a field so the network callbacks can dismiss the confirm dialog after the request
     * finishes.
     */
    AlertDialog dialog;
    private ChatRepo chatRepo;
    private CompositeDisposable disposable;

    @Override
    protected int getViewId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        disposable = new CompositeDisposable();
        chatRepo = new ChatRepo(getActivity(), 0);
        SetUserData();
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.btn_logout)
    public void Logout() {
        // The positive button sends the logout request and the negative one only closes the
        // dialog. The lambda parameter named dialog shadows this field, so the callbacks reach the
        // field through ProfileFragment.this.
        dialog = Utils.showConfirmDialog(getActivity(), R.string.message_Are_you_sure, true, R.color.white, R.string.continue_txt, R.string.cancel_text, R.drawable.border_progress, R.drawable.border_progress,
                (dialog, which) -> {
                    AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/logout")
                            .addHeaders("Accept", "application/json")
                            .addBodyParameter("api_token", cache.GetUserApiToken())
                            .setPriority(Priority.MEDIUM)
                            .build()
                            .getAsString(new StringRequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    ProfileFragment.this.dialog.dismiss();
                                    processLogout();
                                }

                                @Override
                                public void onError(ANError anError) {
                                    // Log out locally even when the server call fails
                                    ProfileFragment.this.dialog.dismiss();
                                    processLogout();
                                }
                            });
                },
                (dialog, which) -> dialog.dismiss());
        dialog.show();
    }

    final void processLogout() {
        // The cache is cleared on the calling thread before the chat deletion is queued and before
        // the login screen starts.
        cache.LogOut();
        // Clear the stored chat messages in the background
        disposable.add(Completable.create(emitter -> {
                    chatRepo.deleteAllMessages();
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK finishes the current task, so pressing back from the
        // login screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        SetUserData();
    }

    private void SetUserData() {
        tv_user_email.setText(cache.GetUserEmail());
        tv_user_name.setText(cache.GetUserName());
        tv_user_phone.setText(cache.GetUserPhone());
        // The image URL is the endpoint with the cached image path appended. Picasso shows the
        // placeholder icon while the image loads.
        Picasso.get().load(URLS.EndPoint + cache.GetUserImage()).placeholder(R.drawable.ic_person_white_36).into(profile_image);
    }
}
