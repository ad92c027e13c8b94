/*
 * Loads the driver's cars from the server and shows them in a two-column grid, opening a detail
 * screen when one is tapped. MyCars runs from init and again on every onResume, so the list
 * reloads each time the fragment comes back into view. Each load parses the data array into
 * MyCarModel objects, and SetAdapter builds a fresh adapter for them. Server errors are shown as a
 * warning toast taken from the first entry of the errors array, and the progress indicator is
 * hidden on every path.
 */
package com.miterex.mahata_driver.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.miterex.mahata_driver.Activity.ViewCarActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.Control.CarsRecycleAdapter;
import com.miterex.mahata_driver.InterFaces.OnCarClickListener;
import com.miterex.mahata_driver.Model.MyCarModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Widget.SpacesItemDecoration;
import com.miterex.mahata_driver.Util.URLS;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarsFragment extends BaseFragment implements OnCarClickListener {
    @BindView(R.id.recycle_cars)
    RecyclerView recycle_cars;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;
    /**
     * Guards the spacing decoration, which would stack extra gaps if it were added on each reload
     * while the same RecyclerView is kept.
     */
    boolean spacingSet = false;

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        MyCars();
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_cars;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    private void SetAdapter(List<MyCarModel> data) {
        try {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recycle_cars.setLayoutManager(manager);
            if (!spacingSet) {
                recycle_cars.addItemDecoration(new SpacesItemDecoration(getActivity(), R.dimen.item_spacing));
                spacingSet = true;
            }
            // A new adapter is made per load rather than updating the old one, so the grid shows
            // just the latest response.
            CarsRecycleAdapter adapter = new CarsRecycleAdapter(getActivity(), data);
            recycle_cars.setAdapter(adapter);
            adapter.setClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view, MyCarModel car) {
        Intent intent = new Intent(getActivity(), ViewCarActivity.class);
        intent.putExtra("carModel", car);
        // Expects the car's model to have at least one brand, since the first entry is read; an
        // empty brand list would throw here.
        intent.putExtra("brandsModel", car.getModel().getBrand().get(0));
        startActivity(intent);
    }

    private void MyCars() {
        progress.setVisibility(View.VISIBLE);
        // The api token is appended to the query string directly, and Accept asks for a JSON
        // answer, which both listener methods parse.
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/car?api_token=" + cache.GetUserApiToken())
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
                            // Arrays.asList gives a fixed-size list backed by the parsed array, so
                            // the list cannot grow or shrink.
                            List<MyCarModel> data = Arrays.asList(gson.fromJson(array.toString(), MyCarModel[].class));
                            SetAdapter(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try so the indicator hides whether or not parsing
                        // succeeded.
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE", anError.getErrorBody() + "");
                        // With no answer there is no body to read.
                        if (anError.getErrorBody() == null) {
                            progress.setVisibility(View.GONE);
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(anError.getErrorBody().toString());
                            // A body like {"errors":[{"message":"..."}]} shows that message; any
                            // other shape throws JSONException, and no toast appears.
                            toaster.makeWarningToast(object.getJSONArray("errors").getJSONObject(0).getString("message"), Gravity.BOTTOM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        progress.setVisibility(View.GONE);
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        MyCars();
    }
    @Override
    public void onClick(View view) {

    }
}
