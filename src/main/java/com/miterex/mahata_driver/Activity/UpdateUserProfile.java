/*
 * Edits the current user's name, phone, email and profile photo. Init fills the form from the
 * cache and loads the stored photo from the server. Update validates the form and, if it passes,
 * sends a multipart request; a successful reply replaces the cached user and closes the screen. A
 * new photo is chosen through PickImage, possibly by way of a permission prompt answered in
 * onRequestPermissionsResult, and the gallery result in onActivityResult stores its file path in
 * User_image for the next save.
 */
package com.miterex.mahata_driver.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Constant;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.Validation;
import com.miterex.mahata_driver.Util.URLS;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserProfile extends ParentActivity {
    @BindView(R.id.profile_image)
    CircleImageView profile_image;
    @BindView(R.id.et_full_name)
    TextInputEditText et_full_name;
    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;
    @BindView(R.id.et_user_email)
    TextInputEditText et_user_email;
    @BindView(R.id.main_content)
    CoordinatorLayout main_content;
    /**
     * Local path of a newly picked photo; it stays empty until onActivityResult sets it, and while
     * empty Update sends a null file.
     */
    String User_image = "";


    // Required
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_update_profile;
    }

    @Override
    protected String title() {
        return getString(R.string.title_edit_profile);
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
    protected void Init() {
        et_full_name.setText(cache.GetUserName());
        et_user_email.setText(cache.GetUserEmail());
        et_user_phone.setText(cache.GetUserPhone());
        // The cached image value is appended to URLS.EndPoint to form the download URL.
        Picasso.get().load(URLS.EndPoint + cache.GetUserImage()).into(profile_image);
    }


    /**
     * Shows the progress dialog, posts the form and optional image with the token, and handles the
     * reply asynchronously; on success the screen closes, on failure a message is shown on
     * main_content.
     */
    private void UpdateProfile(String full_name, String user_phone, String user_email, String api_token, File user_image) {
        dialog.show();
        // concat binds tighter than +, so the locale is appended to the path first; with language
        // "en" the URL is EndPoint + "api/v1/driver/auth/update-profile?locale=en".
        AndroidNetworking.upload(URLS.EndPoint + "api/v1/driver/auth/update-profile".concat("?locale=").concat(cache.GetLanguage()))
                .addMultipartParameter("name", full_name)
                .addMultipartParameter("phone", user_phone)
                .addMultipartParameter("email", user_email)
                .addMultipartParameter("api_token", api_token)
                .addMultipartFile("image", user_image)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("UpdateProfile_RESPONSE", response);
                        try {

                            JSONObject parent_object = new JSONObject(response);
                            // The updated user is read from "data"; if that key is missing,
                            // JSONException is caught below, so the cache is left unchanged and
                            // the screen stays open.
                            JSONObject data_object = parent_object.getJSONObject("data");

                            UserModel userModel = gson.fromJson(data_object.toString(), UserModel.class);
                            cache.SetUserData(userModel);
                            // ErrorMessage is also used here to show the success message.
                            Utils.ErrorMessage(main_content,getString(R.string.message_updated));
                            // finish comes before dismiss, but dismiss still runs because it
                            // follows the try block.
                            finish();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        dialog.dismiss();
                        // A null body means the server sent no error payload, such as after a
                        // connection failure, so only the generic connection message is shown.
                        if (anError.getErrorBody() == null) {
                            Utils.ErrorMessage(main_content, getString(R.string.connection_error));
                            return;
                        }
                        try {

                            // The first format tried is {"errors":[{"message":...}]}, and only the
                            // first message is shown.
                            String full_message = new JSONObject(anError.getErrorBody()).getJSONArray("errors").getJSONObject(0).getString("message");
                            Utils.ErrorMessage(main_content, full_message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Fallback format: "errors" is an object of arrays keyed by field.
                            // Each key is tried on its own in the order email, phone, name,
                            // password, so every key present triggers its own ErrorMessage call
                            // with its first entry.
                            try {
                                String full_message = new JSONObject(anError.getErrorBody()).getJSONObject("errors").getJSONArray("email").getString(0);
                                Utils.ErrorMessage(main_content, full_message);
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                            try {
                                String full_message = new JSONObject(anError.getErrorBody()).getJSONObject("errors").getJSONArray("phone").getString(0);
                                Utils.ErrorMessage(main_content, full_message);
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                            try {
                                String full_message = new JSONObject(anError.getErrorBody()).getJSONObject("errors").getJSONArray("name").getString(0);
                                Utils.ErrorMessage(main_content, full_message);
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                            try {
                                String full_message = new JSONObject(anError.getErrorBody()).getJSONObject("errors").getJSONArray("password").getString(0);
                                Utils.ErrorMessage(main_content, full_message);
                            } catch (Exception es) {
                                es.printStackTrace();
                            }
                        }
                    }
                });

    }

    @OnClick(R.id.btn_save)
    public void Update() {
        // Stays null when no new photo was picked, and is passed to UpdateProfile that way.
        File FileImage = null;
        if (!User_image.trim().isEmpty()) {
            FileImage = new File(User_image);
        }

        // On failure Validation has already shown its message, and nothing is sent.
        if (Validation()) {
            UpdateProfile(et_full_name.getText().toString(), et_user_phone.getText().toString(), et_user_email.getText().toString(), cache.GetUserApiToken(), FileImage);
        }
    }

    /**
     * Checks the fields in order and stops at the first failure, showing one message and returning
     * false.
     */
    private boolean Validation() {
        if (et_full_name.getText().toString().trim().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_full_name));
            return false;

        } else if (et_full_name.getText().toString().trim().length() < 6) {
            Utils.ErrorMessage(main_content, getString(R.string.message_full_is_short));
            return false;

        } else if (et_user_phone.getText().toString().trim().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_phone));
            return false;

        } else if (et_user_phone.getText().toString().length() < 9) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_format_phone));
            return false;

        } else if (et_user_email.getText().toString().trim().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_email));
            return false;

        } else if (!Validation.isEmailValid(et_user_email.getText().toString())) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_email_wrong_format));
            return false;

        } else {
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_LOAD_IMG is the request code PickImage uses for the gallery picker.
        if (requestCode == Constant.RESULT_LOAD_IMG && resultCode == RESULT_OK) {
            try {
                Uri selectedImageUri = data.getData();
                // The file path used for the upload is resolved from the content URI and stored
                // before the preview is decoded, so it is kept even if reading the stream below
                // throws IOException.
                String selectedImagePath = Utils.getRealPathFromURI(selectedImageUri, activity);
                User_image = selectedImagePath;
                InputStream inputStream = getContentResolver().openInputStream(selectedImageUri);
                // The decoded bitmap is only a preview; the upload reads the file at User_image.
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                profile_image.setImageBitmap(bmp);

            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * On API 23 and above, storage permission is requested first with code REQUEST_READ_EXTERNAL_STORAGE. After a grant,
     * the picker opens from onRequestPermissionsResult instead of here.
     */
    @OnClick(R.id.iv_hover)
    public void PickImage() {
        // Check if we have permission to read external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    Constant.REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            // Reached below API 23, or when the permission is already held, so the picker opens
            // directly.
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType("image/*");
            startActivityForResult(photoPickerIntent, Constant.RESULT_LOAD_IMG);

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the storage request code is handled; any other code is ignored.
        switch (requestCode) {
            // REQUEST_READ_EXTERNAL_STORAGE matches the permission request in PickImage. An empty grantResults means the
            // request was cancelled.
            case Constant.REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    photoPickerIntent.setType("image/*");
                    // Uses the same request code as PickImage, so the result reaches the same
                    // branch in onActivityResult.
                    startActivityForResult(photoPickerIntent, Constant.RESULT_LOAD_IMG);

                } else {
                    // On denial or cancel only a message is shown, and the picker is not opened.
                    Utils.ErrorMessage(main_content, getString(R.string.per));

                }
            }

        }

    }


    // Click Listener
    @Override
    public void onClick(View v) {

    }


}
