/*
 * Shows the driver's cars and the oils recommended for the chosen car, then posts an order built
 * from the CreateOrderModel passed in by the previous screen. Each resume reloads the car list,
 * which rebuilds the car grid. Picking a car stores its id, clears any chosen oil and refetches
 * the oil row for that car's year id. Picking an oil stores its id. The next button checks that
 * both ids are set before the order request is sent. If the driver has no cars, the add-car screen
 * opens, and its result decides whether this screen stays open.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Control.CarOilRecycleAdapter;
import com.miterex.mahata_driver.Control.SelectCarRecycleAdapter;
import com.miterex.mahata_driver.InterFaces.OnItemClickListner;
import com.miterex.mahata_driver.Model.CreateOrderModel;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.Model.RecommendedOilModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Util.URLS;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCarActivity extends ParentActivity implements OnItemClickListner {


    /**
     * Carries the order fields read from the intent, plus the car and oil ids set here; a null id
     * means that item is not picked yet.
     */
    CreateOrderModel model;
    /**
     * Latest car list from MyCars, indexed by the adapter position in the click callbacks; it
     * stays null until the first response is parsed.
     */
    List<MyCarModel> list;
    /**
     * Oils for the car picked last, indexed by position when an oil is clicked; it stays null
     * until the first oil response arrives.
     */
    List<RecommendedOilModel> oil_list;
    @BindView(R.id.recycle_cars)
    RecyclerView recycle_cars;
    @BindView(R.id.recycle_oil)
    RecyclerView recycle_oil;


    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    @BindView(R.id.progress_oil)
    AVLoadingIndicatorView progress_oil;

    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.no_cars_layout)
    LinearLayout noCarsLayout;

    /**
     * Rebuilds the two-column grid and a new adapter on each call, so every reload from onResume
     * shows fresh data. An empty list shows the no-cars panel and also opens AddCarActivity with
     * request code 21, which onActivityResult checks.
     */
    private void SetAdapter(List<MyCarModel> list) {

        if (list.size() == 0) {
            noCarsLayout.setVisibility(View.VISIBLE);
            Intent intent = new Intent(SelectCarActivity.this, AddCarActivity.class);
            startActivityForResult(intent, 21);
        } else {
            noCarsLayout.setVisibility(View.GONE);
        }

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        recycle_cars.setLayoutManager(mGridLayoutManager);

        SelectCarRecycleAdapter mAdapter = new SelectCarRecycleAdapter(this, list);
        recycle_cars.setAdapter(mAdapter);
        mAdapter.setClickListener(SelectCarActivity.this);
        // Preselect the first car only once
        if (!setFirst) {
            if (list.size() > 0)
                mAdapter.selectItem(0);
            setFirst = true;
        }
    }

    /**
     * Builds a horizontal row for the oils; this activity is also its click listener, so oil taps
     * arrive in onClick(View, int).
     */
    private void SetOilAdapter(List<RecommendedOilModel> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycle_oil.setLayoutManager(mLayoutManager);

        CarOilRecycleAdapter mAdapter = new CarOilRecycleAdapter(this, list);
        recycle_oil.setAdapter(mAdapter);
        mAdapter.setClickListener(SelectCarActivity.this);
    }

    @Override
    protected void Init() {
        // Reads the order data that the previous screen put under "EXTRA_DATA"; the order methods
        // below read it, so it must be present.
        model = getIntent().getParcelableExtra("EXTRA_DATA");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the add-car screen, so a newly added car
        // shows up in the grid.
        MyCars();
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
    protected int getLayoutResource() {
        return R.layout.activity_select_oil_car;
    }

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    protected String title() {
        return getString(R.string.select_car);
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void onClick(View view, int position) {
        // A click whose view has the main_layout id counts as a car pick and indexes list; any
        // other view counts as an oil pick and indexes oil_list.
        if (view.getId() == R.id.main_layout) {
            model.setCar_id(list.get(position).getId() + "");
            // Recommended oils depend on the chosen car's year id, so each car pick refetches the
            // oil list, and the oil picked for another car is dropped.
            model.setOil_id(null);
            ReCommendedOil(list.get(position).getYearId() + "", cache.GetUserApiToken());
        } else
            model.setOil_id(oil_list.get(position).getId() + "");

    }

    @Override
    public void onCarClick(int postion) {
        // Does the same as the car branch of onClick: it stores the car id, drops the old oil
        // choice and loads the oils for this car's year id.
        model.setCar_id(list.get(postion).getId() + "");
        model.setOil_id(null);
        ReCommendedOil(list.get(postion).getYearId() + "", cache.GetUserApiToken());
    }


    @OnClick(R.id.btn_next)
    public void CreateOrder() {


        // The car is checked before the oil, so with neither picked the driver sees only the car
        // message.
        if (model.getCar_id() == null) {
            Utils.ErrorMessage(main_layout, getString(R.string.error_message_Select_car));
        } else if (model.getOil_id() == null) {
            Utils.ErrorMessage(main_layout, getString(R.string.error_message_Select_car_oil));
        } else {

            // An empty coupon field stays null and is left out of the request body. For example,
            // "" sends no coupon, while "SAVE10" sends coupon=SAVE10.
            String coupon = null;
            if (!etCoupon.getText().toString().isEmpty())
                coupon = etCoupon.getText().toString();

            MakeOrder(cache.GetUserApiToken(), model.getType() + "",
                    model.getTime(), model.getDate(), model.getLatitude(),
                    model.getLongitude(), model.getCar_id(), model.getOil_id(), coupon);
        }

    }

    @OnClick(R.id.no_cars_layout)
    public void addCar() {
        Intent intent = new Intent(SelectCarActivity.this, AddCarActivity.class);
        startActivity(intent);
    }

    /**
     * Loads the driver's cars with the api token in the query string and parses the "data" array
     * through gson. Arrays.asList returns a fixed-size list backed by that array.
     */
    private void MyCars() {
        progress.setVisibility(View.VISIBLE);
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/car" + "?api_token=" + cache.GetUserApiToken())
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MyCars_RESPONSE", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONArray("data");
                            list = Arrays.asList(gson.fromJson(array.toString(), MyCarModel[].class));
                            SetAdapter(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The spinner is hidden whether or not parsing worked, so a malformed
                        // response leaves the previous grid in place.
                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        // A null error body is treated as a connection failure, so the method
                        // shows the generic message and returns before any JSON parsing.
                        if (anError.getErrorBody() == null) {
                            Utils.ErrorMessage(main_layout, getString(R.string.connection_error));
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JSONObject jsonObj_ = new JSONObject(anError.getErrorBody().toString());
                            JSONArray array = jsonObj_.getJSONArray("errors");
                            JSONObject jsonObj = array.getJSONObject(0);
                            jsonObj.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sends the order as form fields. The coupon is added only when one was given, and the POST is
     * built after the optional field so it goes in the same body.
     */
    private void MakeOrder(String api_token, String type, String time,
                           String date, String latitude, String longitude,
                           String car_id, String oil_id, String coupon) {
        progress.setVisibility(View.VISIBLE);
        ANRequest.PostRequestBuilder builder = AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/order")
                .addBodyParameter("api_token", api_token)
                .addBodyParameter("type", type)
                .addBodyParameter("time", time)
                .addBodyParameter("date", date)
                .addBodyParameter("latitude", latitude)
                .addBodyParameter("longitude", longitude)
                .addBodyParameter("car_id", car_id)
                .addBodyParameter("oil_id", oil_id);
        if (coupon != null) {
            builder.addBodyParameter("coupon", coupon);
        }

        builder.addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MakeOrder_RESPONSE", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Navigation only happens when the response has a "data" object;
                            // otherwise the JSONException skips the intent and the driver stays on
                            // this screen.
                            object.getJSONObject("data");
                            Intent intent = new Intent(SelectCarActivity.this, MainActivity.class);
                            // The new-task and clear-task flags make MainActivity the only screen
                            // in the task, so back does not return to the order flow, and the
                            // "frag" extra opens it on the orders section.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("frag", "orders");
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progress.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        if (anError.getErrorBody() == null) {
                            Utils.ErrorMessage(main_layout, getString(R.string.connection_error));
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JSONObject jsonObj_ = new JSONObject(anError.getErrorBody().toString());
                            JSONArray array = jsonObj_.getJSONArray("errors");
                            JSONObject jsonObj = array.getJSONObject(0);
                            // Only the first entry of the server's "errors" array is shown to the
                            // driver.
                            Utils.ErrorMessage(main_layout, jsonObj.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches oils for one car year and reads them from data.oils. It uses its own spinner so the
     * car grid stays usable while it loads.
     */
    private void ReCommendedOil(String yearId, String api_token) {
        progress_oil.setVisibility(View.VISIBLE);

        AndroidNetworking.get(URLS.EndPoint + "api/v1/user/auth/order/get-recommended-oils/" +
                yearId + "?api_token=" + api_token)
                .addHeaders("Accept", "application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ReCommendedOil_RESPONSE", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.getJSONObject("data").getJSONArray("oils");
                            oil_list = Arrays.asList(gson.fromJson(array.toString(), RecommendedOilModel[].class));
                            SetOilAdapter(oil_list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progress_oil.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        if (anError.getErrorBody() == null) {
                            Utils.ErrorMessage(main_layout, getString(R.string.connection_error));
                            progress_oil.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JSONObject jsonObj_ = new JSONObject(anError.getErrorBody().toString());
                            JSONArray array = jsonObj_.getJSONArray("errors");
                            JSONObject jsonObj = array.getJSONObject(0);
                            jsonObj.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progress_oil.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Tells whether the first car has been preselected; SetAdapter sets it, and onActivityResult
     * clears it when the result intent is missing.
     */
    boolean setFirst = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the add-car screen opened when the driver has no cars
        if (requestCode == 21) {
            try {
                // The default of true means only an explicit added=false closes this screen with a
                // warning. A missing extra keeps the screen open.
                if (!data.getBooleanExtra("added", true)) {
                    toaster.makeWarningToast(getString(R.string.add_car_first), Gravity.BOTTOM);
                    finish();
                }
            } catch (Exception e) {
                // With no result intent, data is null and the call throws; catching it resets
                // setFirst, so the next car load preselects its first car again.
                setFirst = false;
                e.printStackTrace();
            }

        }
    }

}
