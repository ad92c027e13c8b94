/*
 * Shows a car taken from the intent extra "carModel" and its brand from "brandsModel". The cached
 * language chooses between the Arabic and English names. The edit icon passes both objects on to
 * AddCarActivity.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.BrandsModel;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;

public class ViewCarActivity extends ParentActivity {
    /**
     * Read from the intent in Init; either may be null when the extra is missing.
     */
    MyCarModel carModel;
    BrandsModel brandsModel;

    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_brand)
    TextView tvCarBrand;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_car_year)
    TextView tvCarYear;
    @BindView(R.id.tv_car_oil)
    TextView tvCarOil;
    @BindView(R.id.iv_update)
    ImageView editBtn;


    @Override
    protected String title() {
        return getString(R.string.my_car);
    }

    @Override
    protected void Init() {
        carModel = getIntent().getParcelableExtra("carModel");
        brandsModel = getIntent().getParcelableExtra("brandsModel");
        try {
            // Any value equal to "ar", ignoring case, selects the Arabic names; every other
            // language selects the English ones.
            if (cache.GetLanguage().equalsIgnoreCase("ar")) {

                // The name row and the model row both show the model's name.
                tvCarName.setText(carModel.getModel().getNameAr());
                // The inner try means a missing brand leaves only the brand row blank, and the
                // model, year and oil rows are still filled.
                try {
                    tvCarBrand.setText(brandsModel.getNameAr());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvCarModel.setText(carModel.getModel().getNameAr());
                // Appending "" makes setText receive a String, whatever type the getter returns.
                tvCarYear.setText(carModel.getYearId() + "");
                tvCarOil.setText(carModel.getOilType() + "");

            } else {
                tvCarName.setText(carModel.getModel().getNameEn());
                try {
                    tvCarBrand.setText(brandsModel.getNameEn());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvCarModel.setText(carModel.getModel().getNameEn());
                tvCarYear.setText(carModel.getYearId() + "");
                tvCarOil.setText(carModel.getOilType() + "");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @OnClick(R.id.iv_update)
    public void updateCar() {

        // AddCarActivity receives the car under the key "car", not the "carModel" key that this
        // screen reads.
        Intent intent = new Intent(this, AddCarActivity.class);
        intent.putExtra("car", carModel);
        intent.putExtra("brandsModel", brandsModel);
        startActivity(intent);
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_view_car_layout;
    }

    @Override
    protected boolean isEnableBack() {
        return true;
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
    public void onClick(View view) {

    }
}
