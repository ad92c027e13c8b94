/*
 * Collects a driver's name, phone, email and optional profile photo and sends them as a multipart
 * signup request. Init renders the terms and login links as styled HTML text and pins the phone
 * field to a fixed +966 prefix. Tapping the image asks for storage read permission when needed,
 * then opens an image picker whose result sets the file path and preview. CreateAccount validates
 * the fields, strips spaces from the phone and calls SignUp. A successful reply is cached as the
 * user and opens UserActivitationActivity with the activation code; failures are shown through
 * Utils.ErrorMessage on main_content.
 */
package com.miterex.mahata_driver.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Constant;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.Validation;
import com.miterex.mahata_driver.Util.URLS;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends ParentActivity {

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.btn_image)
    CircleImageView user_image;
    @BindView(R.id.et_user_email)
    TextInputEditText et_user_email;
    @BindView(R.id.et_full_name)
    TextInputEditText et_full_name;
    @BindView(R.id.et_user_phone)
    TextInputEditText et_user_phone;
    @BindView(R.id.ti_full_name)
    TextInputLayout ti_full_name;
    @BindView(R.id.ti_user_email)
    TextInputLayout ti_user_email;
    @BindView(R.id.ti_user_phone)
    TextInputLayout ti_user_phone;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.btn_sign_up_terms)
    Button btn_sign_up_terms;



    /**
     * Filesystem path of the picked image, set in onActivityResult. It is empty until a pick
     * succeeds, and while it is empty CreateAccount passes no file.
     */
    private String User_image = "";

    /**
     * Filled from the signup reply. It stays null when the reply cannot be parsed, and SignUp's
     * response handler then shows the generic error.
     */
    UserModel model;
    @Override
    protected void Init() {
        // Html.fromHtml turns the underline and font tags into spans, so the link word appears
        // coloured and underlined after the plain prefix text.
        String html_text = getString(R.string.accept_terms) + " <u> <font color='#f5b016'>" + getString(R.string.text_terms) + "</font></u>";
        btn_sign_up_terms.setText(Html.fromHtml(html_text), TextView.BufferType.SPANNABLE);
        String html_text_2 = getString(R.string.text_have_acc) + " <u><font color='#1e404b'>" + getString(R.string.login_txt) + "</font></u>";
        tv_login.setText(Html.fromHtml(html_text_2), TextView.BufferType.SPANNABLE);
        // Starts the phone field with the prefix and puts the cursor after it so typing continues
        // past it.
        et_user_phone.setText("+966 ");
        Selection.setSelection(et_user_phone.getText(), et_user_phone.getText().length());
        // Keep the country code prefix in the phone field
        et_user_phone.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // If an edit removes or alters any part of the prefix, the whole field is reset to
                // "+966 ", dropping the digits typed so far. That setText runs afterTextChanged
                // again, and that pass sees the prefix and stops.
                if(!s.toString().startsWith("+966 ")){
                    et_user_phone.setText("+966 ");
                    Selection.setSelection(et_user_phone.getText(), et_user_phone.getText().length());

                }

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    @Override
    protected String title() {
        return getString(R.string.txt_create_acc);
    }

    @OnClick(R.id.btn_image)
    public void PickImage() {

        // From API 23 onward, reading storage needs a runtime grant. Request REQUEST_READ_EXTERNAL_STORAGE is handled in
        // onRequestPermissionsResult, which opens the picker once granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        Constant.REQUEST_READ_EXTERNAL_STORAGE);

            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code RESULT_LOAD_IMG is handled in onActivityResult.
                startActivityForResult(intent, Constant.RESULT_LOAD_IMG);
            }
        } else {
            // Below API 23 the permission is granted at install time, so the picker opens at once.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, Constant.RESULT_LOAD_IMG);
        }

    }

    /**
     * Stops at the first failing check and shows that check's message. The order is: name empty,
     * name under 4 trimmed characters, phone empty, phone under 9 characters, email empty, email
     * invalid. The phone length includes the 5-character "+966 " prefix, so "+966 1234" already
     * reaches 9.
     */
    private boolean Validation() {

        if (et_full_name.getText().toString().trim().isEmpty()) {
            Utils.ErrorMessage(main_content, getString(R.string.message_error_full_name));
            return false;
        } else if (et_full_name.getText().toString().trim().length()<4) {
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
        } else if (!Validation.isEmailValid(et_user_email.getText().toString()) && !TextUtils.isEmpty(et_user_email.getText().toString())) {

            Utils.ErrorMessage(main_content, getString(R.string.message_error_email_wrong_format));
            return false;

        } else return true;

    }

    @OnClick(R.id.btn_create_account)
    public void CreateAccount() {
        // file stays null when no image was picked, and SignUp receives it as is.
        if (Validation()) {
            File file = null;
            if (!User_image.trim().isEmpty()){
                file = new File(User_image);
                Log.e("r4trg5h","MMMM");
            }
            // Removes the space after the prefix, so "+966 512" is sent as "+966512".
            String number= et_user_phone.getText().toString().replace(" ","");

            SignUp(et_full_name.getText().toString(), number, et_user_email.getText().toString(), file);
        }
    }


    /**
     * Sends the fields, the cached language and the Firebase instance token as multipart parts,
     * with file as the image part. It shows the progress dialog for the request, and both
     * callbacks dismiss it.
     */
    private void SignUp(String name, String phone_number, String email, File file) {
        dialog.show();
        String lang = cache.GetLanguage();

        AndroidNetworking.upload(URLS.EndPoint + "api/v1/driver/auth/signup")
                .addMultipartParameter("name", name)
                .addMultipartParameter("phone", phone_number)
                .addMultipartParameter("email", email)
                .addMultipartParameter("language", lang)
                .addMultipartParameter("android_token", FirebaseInstanceId.getInstance().getToken())
                .addMultipartFile("image", file)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject data = jsonObject.getJSONObject("data");
                            model = gson.fromJson(data.toString(), UserModel.class);
                            // The user is cached before the activation screen opens, so that
                            // screen can rely on the stored data.
                            cache.SetUserData(model);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // model is null when data was missing or malformed; in that case the
                        // generic error is shown instead of moving on.
                        if (model != null) {
                            Intent intent = new Intent(SignUpActivity.this, UserActivitationActivity.class);
                            intent.putExtra("Code", model.getActivation());
                            startActivity(intent);

                        } else {
                            Utils.ErrorMessage(main_content, getString(R.string.ERROR));

                        }
                        dialog.dismiss();

                    }


                    @Override
                    public void onError(ANError anError) {
                        anError.printStackTrace();
                        // Dismisses the dialog first, so every error path below leaves it closed.
                        dialog.dismiss();
                        if (anError.getErrorBody() == null) {
                            Utils.ErrorMessage(main_content, getString(R.string.connection_error));
                            return;
                        }
                        // First tries an errors array and shows the message of its first entry.
                        try {
                            JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");
                            JSONObject errors = jsonArray.getJSONObject(0);
                            String message = errors.getString("message");
                            Utils.ErrorMessage(main_content, message);

                        } catch (JSONException e) {
                            e.printStackTrace();

                            // Fall back to per-field validation errors
                            try {
                                // Expects errors as an object keyed by field name, each holding an
                                // array of messages, and shows the first email message.
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                                JSONObject errors = jsonObject.getJSONObject("errors");
                                JSONArray jsonArray = errors.getJSONArray("email");
                                String message = jsonArray.getString(0);
                                Utils.ErrorMessage(main_content, message);
                            } catch (Exception f) {
                                f.printStackTrace();
                            }

                            // Each field has its own try, so a missing key only skips that field.
                            // Phone, name and password follow email in that order, and each one
                            // present is passed to Utils.ErrorMessage in turn.
                            try {
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                                JSONObject errors = jsonObject.getJSONObject("errors");
                                JSONArray jsonArray = errors.getJSONArray("phone");
                                String message = jsonArray.getString(0);
                                Utils.ErrorMessage(main_content, message);
                            } catch (Exception f) {
                                f.printStackTrace();
                            }


                            try {
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                                JSONObject errors = jsonObject.getJSONObject("errors");
                                JSONArray jsonArray = errors.getJSONArray("name");
                                String message = jsonArray.getString(0);
                                Utils.ErrorMessage(main_content, message);
                            } catch (Exception f) {
                                f.printStackTrace();
                            }

                            try {
                                JSONObject jsonObject = new JSONObject(anError.getErrorBody());
                                JSONObject errors = jsonObject.getJSONObject("errors");
                                JSONArray jsonArray = errors.getJSONArray("password");
                                String message = jsonArray.getString(0);
                                Utils.ErrorMessage(main_content, message);
                            } catch (Exception f) {
                                f.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Handles only the storage request. A grant opens the same image picker that PickImage uses,
     * and a denial shows the permission message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {

            case Constant.REQUEST_READ_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, Constant.RESULT_LOAD_IMG);

                } else {

                    Utils.ErrorMessage(main_content, getString(R.string.per));
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled, so cancelling the picker keeps the previous image and
        // path.
        if (requestCode == Constant.RESULT_LOAD_IMG && resultCode == Activity.RESULT_OK) {
            try {
                final Uri imageUri = data.getData();
                // The resolved path feeds the upload. The preview is decoded separately from the
                // content URI stream, with no sampling options, and the stream is closed after
                // decoding.
                User_image = Utils.getRealPathFromURI(imageUri, activity);
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                user_image.setImageBitmap(selectedImage);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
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

    /**
     * The login link goes back through onBackPressed instead of starting a login screen.
     */
    @OnClick(R.id.tv_login)
    public void Login() {

        onBackPressed();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_signup;
    }

    @Override
    public void onClick(View view) {

    }



    @Override
    protected boolean hideInputeType() {
        return false;
    }
}
