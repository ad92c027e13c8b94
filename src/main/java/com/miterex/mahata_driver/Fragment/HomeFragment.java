/*
 * Lets the driver pick a point on a map and a repair type to start an order. The map centre is
 * copied into the shared CreateOrderModel whenever the camera moves. Choosing a type in
 * rbg_car_fix first checks, by reverse geocoding, that the centre lies in Riyadh, then fills in
 * the type and passes the model to SelectDateActivity. A second radio group switches the map
 * between normal and hybrid. The MapView lives with the fragment's view, so each lifecycle
 * callback here is forwarded to it.
 */
package com.miterex.mahata_driver.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.miterex.mahata_driver.Activity.SelectDateActivity;
import com.miterex.mahata_driver.Base.BaseFragment;
import com.miterex.mahata_driver.Model.CreateOrderModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.Constant;
import com.miterex.mahata_driver.Util.Utils;
import com.miterex.mahata_driver.Widget.GPSTracker;

import java.util.List;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements OnMapReadyCallback {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rbg_car_fix)
    RadioGroup rbg_car_fix;
    @BindView(R.id.map_type)
    RadioGroup map_type;
    @BindView(R.id.confirm_address_map_custom_marker)
    ImageView markerView;
    /**
     * Null until onMapReady runs, so code that touches it before then must check for null.
     */
    GoogleMap google_Map;
    private CreateOrderModel model;
    private GPSTracker gps;
    RadioGroup.OnCheckedChangeListener listener;

    @Override
    protected int getViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {
        // A new model per view means a point and type chosen earlier are discarded when the view
        // is rebuilt.
        model = new CreateOrderModel();
        gps = new GPSTracker(getActivity());
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        mMapView.getMapAsync(this);
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkValidLocation()==true) {
                    // view is the root passed to init, so the checked button is looked up within
                    // this fragment's layout.
                    RadioButton checkedRadioButton = view.findViewById(radioGroup.getCheckedRadioButtonId());
                    // The button's visible label is the key into the repair-type map, so the label
                    // text and that map must match.
                    model.setType(Utils.RepairType(getActivity()).get(checkedRadioButton.getText()));
                    Intent intent = new Intent(getActivity(), SelectDateActivity.class);
                    intent.putExtra("EXTRA_DATA", model);
                    startActivity(intent);
                } else {
                    // Reset the selection without re-triggering this listener
                    rbg_car_fix.setOnCheckedChangeListener(null);
                    rbg_car_fix.clearCheck();
                    // this is the anonymous listener, the same object stored in listener, so the
                    // group keeps its original handler.
                    rbg_car_fix.setOnCheckedChangeListener(this);
                    toaster.makeWarningToast(getString(R.string.invalid_location), Gravity.BOTTOM);
                }
            }
        };

        rbg_car_fix.setOnCheckedChangeListener(listener);
        // The marker icon follows the map type: white on normal, yellow on hybrid. A type chosen
        // before the map is ready is set on it in onMapReady.
        map_type.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.standard) {
                if (google_Map != null) google_Map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                markerView.setImageResource(R.mipmap.baseline_place_white_48);
            } else {
                if (google_Map != null) google_Map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                markerView.setImageResource(R.drawable.baseline_place_yellow_48);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        google_Map = googleMap;
        googleMap.setMapType(map_type.getCheckedRadioButtonId() == R.id.standard ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);
        // Only the camera target is kept, as text; checkValidLocation parses it back to doubles.
        googleMap.setOnCameraChangeListener(cameraPosition -> {
            model.setLatitude(cameraPosition.target.latitude + "");
            model.setLongitude(cameraPosition.target.longitude + "");
        });
        // Below Android 6 location permission is granted at install, so the map is enabled at
        // once; otherwise the answer to the request arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Enable(googleMap);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, Constant.ACCESS_FINE_LOCATION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not compared, so any granted first result enables the map.
        // google_Map is set by then, since the request is only made from onMapReady.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_DENIED)
            Enable(google_Map);
    }

    private void Enable(GoogleMap mMap) {
        // Without a fix the user gets the location settings prompt instead, and the camera stays
        // where it is.
        if (gps.canGetLocation()) {
            mMap.setMyLocationEnabled(true);
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(gps.getLatitude(), gps.getLongitude()))      // Sets the center of the map to the user's location
                    .zoom(18)                   // Sets the zoom
                    .build();                   // Creates a CameraPosition from the builder
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } else {
            gps.showSettingsAlert();
        }
    }

    /**
     * Asks the Geocoder for one address at the map centre and accepts it only when the first
     * address line contains Riyadh. Any exception returns false, so an unknown place is treated as
     * invalid. Examples are an empty result that makes get(0) throw, or a coordinate that fails to
     * parse.
     */
    public boolean checkValidLocation() {
        try {
            Geocoder geocoder = new Geocoder(getActivity(), Locale.ENGLISH);
            List<Address> addresses = geocoder.getFromLocation(
                    Double.parseDouble(model.getLatitude()),
                    Double.parseDouble(model.getLongitude()),
                    1);
            String cityName = addresses.get(0).getAddressLine(0);
            Log.d("Dev", "City: " + cityName + ", State: " + addresses.get(0).getAddressLine(1) + ", Country: " + addresses.get(0).getAddressLine(2));

            if (cityName.contains("Riyadh"))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Clears the repair-type choice with the listener detached, so coming back from
        // SelectDateActivity leaves no type checked and starts no new screen. listener stays null
        // until init has run.
        if (listener != null) {
            rbg_car_fix.setOnCheckedChangeListener(null);
            rbg_car_fix.clearCheck();
            rbg_car_fix.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * The MapView was created with this view in init, so it goes with it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Forwarded so the map can release its caches under memory pressure.
        mMapView.onLowMemory();
    }
}
