package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.BrandsModel;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Constant;
import com.miterex.mahata_driver.Util.URLS;
import com.miterex.mahata_driver.Util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a car, or edits the one in the extra car: brand, model and year from the server's list,
 * and an oil type. The result's extra added tells whether a car was saved.
 */
public class AddCarActivity extends ParentActivity {

    @BindView(R.id.main_content)
    LinearLayout main_content;
    @BindView(R.id.sp_brand)
    Spinner sp_brand;
    @BindView(R.id.sp_model)
    Spinner sp_model;
    @BindView(R.id.sp_year)
    Spinner sp_year;
    @BindView(R.id.sp_oil_type)
    Spinner sp_oil_type;

    List<BrandsModel> brands = new ArrayList<>();
    MyCarModel car;

    @Override
    protected void Init() {
        car = getIntent().getParcelableExtra("car");
        setResult(RESULT_CANCELED, new Intent().putExtra("added", false));
        String[] oilTypes = getResources().getStringArray(R.array.oil_types);
        sp_oil_type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, oilTypes));
        if (car != null) {
            sp_oil_type.setSelection(Math.max(0, Arrays.asList(oilTypes).indexOf(car.getOilType())));
        }
        sp_brand.setOnItemSelectedListener(new SelectionListener(() -> {
            List<BrandsModel> models = brands.get(sp_brand.getSelectedItemPosition()).getModels();
            fill(sp_model, models, car != null ? car.getModel().getId() : 0);
        }));
        sp_model.setOnItemSelectedListener(new SelectionListener(() -> {
            List<BrandsModel> years = selected(sp_brand, brands).getModels().get(sp_model.getSelectedItemPosition()).getYears();
            fill(sp_year, years, car != null ? car.getYearId() : 0);
        }));
        getBrands();
    }

    private void getBrands() {
        dialog.show();
        AndroidNetworking.get(URLS.CARS_BRANDS)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray data = new JSONObject(response).getJSONArray("data");
                            brands = Arrays.asList(gson.fromJson(data.toString(), BrandsModel[].class));
                            BrandsModel brand = getIntent().getParcelableExtra("brandsModel");
                            fill(sp_brand, brands, brand != null ? brand.getId() : 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", "" + anError.getErrorBody());
                        dialog.dismiss();
                        toaster.makeWarningToast(getString(R.string.connection_error), android.view.Gravity.BOTTOM);
                    }
                });
    }

    /**
     * Shows the names in the app's language and selects the item with the given id, if any.
     */
    private void fill(Spinner spinner, List<BrandsModel> items, int selectedId) {
        if (items == null) items = Collections.emptyList();
        List<String> names = new ArrayList<>();
        int selection = 0;
        for (int i = 0; i < items.size(); i++) {
            names.add(cache.GetLanguage().equalsIgnoreCase("ar") ? items.get(i).getNameAr() : items.get(i).getNameEn());
            if (items.get(i).getId() == selectedId) selection = i;
        }
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        if (!names.isEmpty()) spinner.setSelection(selection);
    }

    private static BrandsModel selected(Spinner spinner, List<BrandsModel> items) {
        int position = spinner.getSelectedItemPosition();
        return position >= 0 && items != null && position < items.size() ? items.get(position) : null;
    }

    @OnClick(R.id.btn_save)
    public void Save() {
        BrandsModel brand = selected(sp_brand, brands);
        BrandsModel model = brand == null ? null : selected(sp_model, brand.getModels());
        BrandsModel year = model == null ? null : selected(sp_year, model.getYears());
        if (year == null) {
            Utils.ErrorMessage(main_content, getString(R.string.error_message_select_car_details));
            return;
        }
        dialog.show();
        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(URLS.ADD_CAR)
                .addBodyParameter(Constant.API_TOKEN, cache.GetUserApiToken())
                .addBodyParameter(Constant.Model_Id, model.getId() + "")
                .addBodyParameter(Constant.Yar_Id, year.getId() + "")
                .addBodyParameter(Constant.Oil_Type, sp_oil_type.getSelectedItem().toString());
        if (car != null) {
            builder.addBodyParameter(Constant.CREATE_ORDER_CAR_ID, car.getId() + "");
        }
        builder.addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        setResult(RESULT_OK, new Intent().putExtra("added", true));
                        finish();
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Utils.ErrorMessage(main_content, anError);
                    }
                });
    }

    private static class SelectionListener implements AdapterView.OnItemSelectedListener {
        private final Runnable onSelected;

        SelectionListener(Runnable onSelected) {
            this.onSelected = onSelected;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            onSelected.run();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    @Override
    protected String title() {
        return getString(R.string.title_add_car);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_car;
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
