/*
 * Collects what a driver enters to close an order and hands it back to the calling screen as
 * string extras on the result Intent. The entries are odometer readings, service, oil and optional
 * extra prices, the chosen oil category and oil name, vehicle and company details, notes and an
 * optional photo. On start it loads the recommended oil categories from the server into oil_list.
 * The category picker lists that list, and the name picker lists the children of the chosen
 * category, so a name can only be picked after a category. Each optional extra has a toggle that
 * enables its price field, and finishClicked demands a price only for toggles that are on. The
 * photo goes through a permission check, the system picker and onActivityResult, which stores the
 * path and shows a preview.
 */
package com.miterex.mahata_driver.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.material.textfield.TextInputEditText;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Control.CarOilNamesRecycleAdapter;
import com.miterex.mahata_driver.Model.RecommendedOilModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Constant;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Widget.Toaster;
import com.miterex.mahata_driver.Util.URLS;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cache, gson, dialog and activity are not declared here and come from ParentActivity; the layout
 * returned by getLayoutResource must contain every view id bound below.
 */
public class FinishOrderActivity extends ParentActivity {

    @BindView(R.id.et_finish_current)
    EditText etCurrent;

    @BindView(R.id.et_finish_expected)
    EditText etExpected;

    @BindView(R.id.et_service_price)
    EditText etServicePrice;

    @BindView(R.id.et_packages)
    EditText etOilPackages;

    @BindView(R.id.discount_price)
    RadioButton discountButtom;

    @BindView(R.id.et_discount_price)
    EditText etDiscount;

    @BindView(R.id.et_oil_price)
    EditText etOilPrice;

    @BindView(R.id.radio_ac_filter)
    RadioButton AcRadioButtom;

    @BindView(R.id.et_ac_filter)
    EditText etAcFilter;

    @BindView(R.id.radio_air_filter)
    RadioButton airRadioButtom;

    @BindView(R.id.et_air_filter)
    EditText etAirFilter;

    @BindView(R.id.radio_oil_filter)
    RadioButton oilRadioButtom;

    @BindView(R.id.et_oil_filter)
    EditText etOilFilter;

    @BindView(R.id.gear_oil_price)
    RadioButton gearRadioButtom;

    @BindView(R.id.et_gear_oil_price)
    EditText etGearOilPrice;

    @BindView(R.id.et_oil_type)
    EditText etOilType;

    @BindView(R.id.et_oil_name)
    EditText etOilName;

    @BindView(R.id.et_notes)
    TextInputEditText etNotes;

    @BindView(R.id.et_oil_cleaner)
    EditText etOilCleaner;

    @BindView(R.id.oil_cleaner)
    RadioButton oilCleanerButtom;

    @BindView(R.id.wipers_price)
    RadioButton airWipersButtom;

    @BindView(R.id.et_wipers_price)
    EditText etWipersFilterr;

    @BindView(R.id.et_company_name)
    EditText et_company_name;

    @BindView(R.id.et_plate_number)
    EditText et_plate_number;

    @BindView(R.id.et_manufacture_year)
    EditText et_manufacture_year;

    @BindView(R.id.et_tax_number)
    EditText et_tax_number;

    @BindView(R.id.et_model)
    EditText et_model;

    @BindView(R.id.et_make)
    EditText et_make;

    @BindView(R.id.btn_upload_photo)
    TextView tv_uploadPhoto;

    @BindView(R.id.img_pickedImage)
    ImageView img_pickedImage;

    @BindView(R.id.air_filter_layout)
    LinearLayout airFilterLayout;

    @BindView(R.id.oil_filter_layout)
    LinearLayout oilFilterLayout;

    protected Toaster toaster;

    /**
     * Stays null until the recommended-oils request parses successfully. While it is null, the
     * category picker opens nothing.
     */
    private List<RecommendedOilModel> oil_list ;

    private int orderType ;

    private File imageFile;

    /**
     * Stays empty until a photo is picked, and that empty string is what goes out as the imageFile
     * extra.
     */
    private String pickedImagePath = "";

    private   MaterialDialog materialDialog ;

    private   MaterialDialog nameMaterialDialog ;

    /**
     * Each flag holds the state of its radio button. A RadioButton cannot be unchecked by tapping
     * it again, so each click handler flips the flag and then sets the checked state from it.
     */
    private boolean isAirFilter  =  false ;
    private boolean isGearFilter =  false ;
    private boolean isACFilter   =  false ;
    private boolean isOilFilter =  false ;
    private boolean isOilCleaner   =  false ;
    private boolean isWipers       =  false ;
    private boolean isDiscount     =  false ;
    /**
     * 0 means no category is chosen, and finishClicked rejects it; it is set only from a picked
     * model's id.
     */
    private int selectedOilId      = 0  ;
    /**
     * Row of the chosen category in oil_list, or -1 for none; the name picker reads that row's
     * children.
     */
    private int selectedOilIndex     = -1 ;
    /**
     * 0 means no oil name is chosen; updateOilCategory resets it to 0 when a different category is
     * picked.
     */
    private int selectedOilNameId   = 0 ;

    @Override
    protected void Init() {

        toaster = new Toaster(getApplicationContext());

        // Category id "1" is fixed and the API token comes from cache. The response arrives
        // asynchronously, so the pickers work only after it has filled oil_list.
        ReCommendedOil("1",cache.GetUserApiToken());

    }

    @OnClick(R.id.et_oil_type)
    void onOilTypeClicked()
    {

        if(oil_list!=null)
        {
            // The dialog is kept in a field so the row-click lambda can dismiss it; the lambda
            // only runs after build() has assigned the field.
            materialDialog = new MaterialDialog.Builder(this)
                    .adapter(new CarOilNamesRecycleAdapter(this, oil_list, (recommendedOilModel, position) -> {
                        // Passes the row position along with the model, because the name picker
                        // later uses that position as an index into oil_list.
                        updateOilCategory(position,recommendedOilModel);
                        materialDialog.dismiss();
                    }), new LinearLayoutManager(this))
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .build();
            materialDialog.getRecyclerView().setBackground(getResources().getDrawable(R.drawable.shape_round_white_background));
            materialDialog.show();

        }

    }

    @OnClick(R.id.et_oil_name)
    void onOilNameClicked()
    {

        // The else branch below covers only "no category yet". When oil_list is loaded and a
        // category is set, the children of that category are listed.
        if(oil_list!=null && selectedOilIndex >= 0)
        {
            nameMaterialDialog = new MaterialDialog.Builder(this)
                    .adapter(new CarOilNamesRecycleAdapter(this, oil_list.get(selectedOilIndex).getChildren(), (recommendedOilModel, position) -> {
                        updateOilName(recommendedOilModel);
                        nameMaterialDialog.dismiss();
                    }), new LinearLayoutManager(this))
                    .backgroundColor(getResources().getColor(R.color.transparent))
                    .build();
            nameMaterialDialog.getRecyclerView().setBackground(getResources().getDrawable(R.drawable.shape_round_white_background));
            nameMaterialDialog.show();
        }
        else if( selectedOilIndex == -1)
        {
            toaster.makeToast(getString(R.string.error_message_select_oil_category),Gravity.BOTTOM);

        }

    }

    /**
     * Records the chosen category's index and id and shows its title. Another category clears the
     * chosen oil name, which belongs to the previous one.
     */
    void updateOilCategory(int position,RecommendedOilModel recommendedOilModel)
    {

        // Picking the same row again keeps the chosen name. For example, with row 2 chosen,
        // tapping row 2 leaves selectedOilNameId as it is, but tapping row 0 resets it to 0, so
        // finishClicked asks for a name again.
        if (position != selectedOilIndex) {
            selectedOilNameId = 0;
            etOilName.setText("");
        }
        selectedOilIndex  = position ;
        selectedOilId     = recommendedOilModel.getId();

        // Only a language code of "ar", in any letter case, shows the Arabic title; every other
        // language shows the English one.
        if (cache.GetLanguage().equalsIgnoreCase("ar"))
            etOilType.setText(recommendedOilModel.getTitleAr());
        else
            etOilType.setText(recommendedOilModel.getTitleEn());

    }

    void updateOilName(RecommendedOilModel recommendedOilModel)
    {
        // Stores the id of the child model, which is sent as oil_name_id. The shown title follows
        // the same language rule as the category.
        selectedOilNameId     = recommendedOilModel.getId();

        if (cache.GetLanguage().equalsIgnoreCase("ar"))
            etOilName.setText(recommendedOilModel.getTitleAr());
        else
            etOilName.setText(recommendedOilModel.getTitleEn());

    }

    @OnClick(R.id.radio_air_filter)
    void onAirFilterClicked()
    {

        // Switching off disables the field and empties it, so a price typed earlier is not sent.
        // Switching on only enables the field and leaves any validation to finishClicked. The six
        // handlers below follow the same pattern for their own flag, button and field.
        if(isAirFilter)
        {
            airRadioButtom.setChecked(false);
            isAirFilter =  false ;
            etAirFilter.setEnabled(false);
            etAirFilter.setText("");

        }
        else
        {
            airRadioButtom.setChecked(true);
            isAirFilter =  true ;
            etAirFilter.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern as the air filter, for the gear oil price.
     */
    @OnClick(R.id.gear_oil_price)
    void onGearClicked()
    {

        if(isGearFilter)
        {
            gearRadioButtom.setChecked(false);
            isGearFilter =  false ;
            etGearOilPrice.setEnabled(false);
            etGearOilPrice.setText("");

        }
        else
        {
            gearRadioButtom.setChecked(true);
            isGearFilter =  true ;
            etGearOilPrice.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern, for the AC filter price.
     */
    @OnClick(R.id.radio_ac_filter)
    void onAcFiterClicked()
    {

        if(isACFilter)
        {
            AcRadioButtom.setChecked(false);
            isACFilter =  false ;
            etAcFilter.setEnabled(false);
            etAcFilter.setText("");

        }
        else
        {
            AcRadioButtom.setChecked(true);
            isACFilter =  true ;
            etAcFilter.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern, for the oil filter price.
     */
    @OnClick(R.id.radio_oil_filter)
    void onOilFilterClicked()
    {

        if(isOilFilter)
        {
            oilRadioButtom.setChecked(false);
            isOilFilter =  false ;
            etOilFilter.setEnabled(false);
            etOilFilter.setText("");

        }
        else
        {
            oilRadioButtom.setChecked(true);
            isOilFilter =  true ;
            etOilFilter.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern, for the oil cleaner price.
     */
    @OnClick(R.id.oil_cleaner)
    void onOilCleanerClicked()
    {

        if(isOilCleaner)
        {
            oilCleanerButtom.setChecked(false);
            isOilCleaner =  false ;
            etOilCleaner.setEnabled(false);
            etOilCleaner.setText("");

        }
        else
        {
            oilCleanerButtom.setChecked(true);
            isOilCleaner =  true ;
            etOilCleaner.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern, for the wipers price.
     */
    @OnClick(R.id.wipers_price)
    void onWipersClicked()
    {

        if(isWipers)
        {
            airWipersButtom.setChecked(false);
            isWipers =  false ;
            etWipersFilterr.setEnabled(false);
            etWipersFilterr.setText("");

        }
        else
        {
            airWipersButtom.setChecked(true);
            isWipers =  true ;
            etWipersFilterr.setEnabled(true);

        }

    }

    /**
     * Same toggle pattern, for the discount amount.
     */
    @OnClick(R.id.discount_price)
    void onDiscountClicked()
    {

        if(isDiscount)
        {
            discountButtom.setChecked(false);
            isDiscount =  false ;
            etDiscount.setEnabled(false);
            etDiscount.setText("");

        }
        else
        {
            discountButtom.setChecked(true);
            isDiscount =  true ;
            etDiscount.setEnabled(true);

        }

    }

    @Override
    protected String title() {
        // Title shown for this screen, supplied through the ParentActivity hook.
        return getString(R.string.finish_order_text);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast. The required
     * entries are current reading, expected reading, service price, oil packages, oil price,
     * category, oil name, the price of each extra that is switched on, and notes. Company, vehicle
     * and tax fields and the photo are not checked and may be sent empty.
     */
    @OnClick(R.id.btn_finish)
    public void finishClicked() {

        if(TextUtils.isEmpty(etCurrent.getText().toString()))
        {
            toaster.makeToast(getString(R.string.distance_validation),Gravity.BOTTOM);
        }
        else if(TextUtils.isEmpty(etExpected.getText().toString()))
        {
            toaster.makeToast(getString(R.string.expected_validation),Gravity.BOTTOM);
        }
        else if(TextUtils.isEmpty(etServicePrice.getText().toString()))
        {
            toaster.makeToast(getString(R.string.service_price_validation),Gravity.BOTTOM);
        }
        else if(TextUtils.isEmpty(etOilPackages.getText().toString()))
        {
            toaster.makeToast(getString(R.string.oil_packages_validation),Gravity.BOTTOM);
        }
        else if(TextUtils.isEmpty(etOilPrice.getText().toString()))
        {
            toaster.makeToast(getString(R.string.oil_price_validation),Gravity.BOTTOM);
        }
        else if(selectedOilId == 0)
        {
            toaster.makeToast(getString(R.string.oil_category_validation),Gravity.BOTTOM);
        }
        else if(selectedOilNameId == 0)
        {
            toaster.makeToast(getString(R.string.oil_name_validation),Gravity.BOTTOM);
        }
        else if(isAirFilter && TextUtils.isEmpty(etAirFilter.getText().toString()))
        {
            toaster.makeToast(getString(R.string.air_filter_validation),Gravity.BOTTOM);
        }
        else if(isOilFilter && TextUtils.isEmpty(etOilFilter.getText().toString()))
        {
            toaster.makeToast(getString(R.string.oil_filter_validation),Gravity.BOTTOM);
        }
        else if(isACFilter && TextUtils.isEmpty(etAcFilter.getText().toString()))
        {
            toaster.makeToast(getString(R.string.ac_validation),Gravity.BOTTOM);
        }
        else if(isGearFilter && TextUtils.isEmpty(etGearOilPrice.getText().toString()))
        {
            toaster.makeToast(getString(R.string.gear_filter_validation),Gravity.BOTTOM);
        }
        else if(isOilCleaner && TextUtils.isEmpty(etOilCleaner.getText().toString()))
        {
            toaster.makeToast(getString(R.string.oil_cleaner_validation),Gravity.BOTTOM);
        }
        else if(isWipers && TextUtils.isEmpty(etWipersFilterr.getText().toString()))
        {
            toaster.makeToast(getString(R.string.wipers_validation),Gravity.BOTTOM);
        }
        else if(isDiscount && TextUtils.isEmpty(etDiscount.getText().toString()))
        {
            toaster.makeToast(getString(R.string.discount_validation),Gravity.BOTTOM);
        }
        else if(TextUtils.isEmpty(etNotes.getText().toString()))
        {
            toaster.makeToast(getString(R.string.order_notes),Gravity.BOTTOM);
        }
        else
        {

            Intent i = new Intent();

            new File(pickedImagePath);

            // Every value travels as a String, ids included. For example, a category id of 7 is
            // sent as "7" under oil_id.
            i.putExtra("current", etCurrent.getText().toString());
            i.putExtra("expected", etExpected.getText().toString());
            i.putExtra("service_price", etServicePrice.getText().toString());
            i.putExtra("oil_packages", etOilPackages.getText().toString());
            i.putExtra("air_filter", etAirFilter.getText().toString());
            i.putExtra("oil_filter", etOilFilter.getText().toString());
            i.putExtra("oil_price", etOilPrice.getText().toString());
            i.putExtra("ac_filter_price", etAcFilter.getText().toString());
            i.putExtra("gear_oil_price", etGearOilPrice.getText().toString());
            i.putExtra("oil_id", String.valueOf(selectedOilId));
            i.putExtra("oil_name_id", String.valueOf(selectedOilNameId));
            i.putExtra("oil_cleaner_price",etOilCleaner.getText().toString());
            i.putExtra("wipers_price", etWipersFilterr.getText().toString());
            i.putExtra("discount_amount", etDiscount.getText().toString());
            i.putExtra("notes", etNotes.getText().toString());
            i.putExtra("imageFile", pickedImagePath);
            i.putExtra("company_name", et_company_name.getText().toString());
            i.putExtra("plate_number", et_plate_number.getText().toString());
            i.putExtra("manufacture_year", et_manufacture_year.getText().toString());
            i.putExtra("tax_number",et_tax_number.getText().toString());
            i.putExtra("model",et_model.getText().toString());
            i.putExtra("make", et_make.getText().toString());

            // Result code 51 is used instead of RESULT_OK, so the caller has to compare against 51
            // to read these extras.
            setResult(51, i);
            this.finish();
        }



    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_finish_order;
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

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Sends a GET request with the category id in the path and the second argument as the
     * api_token query value. The progress dialog stays up until one of the two callbacks dismisses
     * it.
     */
    private void ReCommendedOil(String category_id,String statusText)
    {

        dialog.show();

        AndroidNetworking.get(URLS.EndPoint + "api/v1/user/auth/order/get-recommended-oils/"+category_id+"?api_token="+statusText)
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        Log.e("ReCommendedOil_RESPONSE",response);

                        try {

                            // The body is expected as {"data":{"oils":[...]}}, and gson maps each
                            // array element to a RecommendedOilModel. Arrays.asList returns a
                            // fixed-size list, so the list cannot be added to or removed from.
                            JSONObject jsonObject = new JSONObject(response) ;

                            JSONObject dataObject = jsonObject.getJSONObject("data");

                            JSONArray categoryArray = dataObject.getJSONArray("oils");

                            oil_list = Arrays.asList(gson.fromJson(categoryArray.toString(), RecommendedOilModel[].class));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Placed after the try, so the dialog closes both after a successful parse
                        // and after a JSONException.
                        dialog.dismiss();

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE",""+anError.getErrorBody());

                        dialog.dismiss();

                        // A null error body means no server reply arrived, so a generic connection
                        // warning is shown instead of parsing.
                        if(anError.getErrorBody()==null) {
                            toaster.makeWarningToast(getString(R.string.connection_error),Gravity.BOTTOM);
                            return;
                        }

                        JSONObject jsonObject = null;
                        try {
                            // Expects {"errors":[{"message":...}]} and shows only the first
                            // message; any other shape is just printed.
                            jsonObject = new JSONObject(anError.getErrorBody());
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");

                            JSONObject errorJson = jsonArray.getJSONObject(0);
                            String error_message = errorJson.getString("message");

                            toaster.makeWarningToast(error_message,Gravity.BOTTOM);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick(R.id.btn_upload_photo)
    public void checkGalleryAccess() {
        // From API 23 on, reading storage needs a runtime grant; older versions get it at install
        // and go straight to the picker.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                // REQUEST_READ_EXTERNAL_STORAGE ties this request to the check in onRequestPermissionsResult. Once the user
                // grants it there, the picker opens without a second tap.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.REQUEST_READ_EXTERNAL_STORAGE);

            }else{
                pickImage();
            }
        }
        else
            pickImage();
    }

    private void pickImage() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // RESULT_LOAD_IMG is the request code onActivityResult matches to handle the picked image.
        startActivityForResult(photoPickerIntent, Constant.RESULT_LOAD_IMG);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores results for other request codes. An empty grantResults array, which happens when
        // the request is interrupted, is treated as a denial.
        if(requestCode == Constant.REQUEST_READ_EXTERNAL_STORAGE){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                pickImage();

            }else {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or any other request code leaves pickedImagePath and the preview
        // unchanged.
        if (requestCode == Constant.RESULT_LOAD_IMG && resultCode == RESULT_OK) {
            try {
                Uri imageUri = data.getData();
                // The path is stored before the stream is opened, so an IOException below leaves
                // the new path set while the old preview stays on screen.
                pickedImagePath = Utils.getRealPathFromURI(imageUri, activity);

                // The image is decoded from the content URI itself, not from the resolved path,
                // for the preview.
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                Bitmap decoded = BitmapFactory.decodeStream(imageStream);
                // The stream is closed right after decoding, since the bitmap no longer needs it.
                imageStream.close();
                // The image is scaled to a fixed 390x520 whatever its aspect ratio, so pictures of
                // other proportions appear stretched in the preview. A file that is no image shows
                // none.
                Bitmap selectedImage = decoded == null ? null : Bitmap.createScaledBitmap(decoded,390,520,true);

                img_pickedImage.setImageBitmap(selectedImage);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
