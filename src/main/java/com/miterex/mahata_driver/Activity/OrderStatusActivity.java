/*
 * Shows one driver order with its status, customer, price breakdown and a map preview, and offers
 * accept, finish, chat, call, invoice and previous-order actions. Init draws the order from the
 * Intent extras through updateUI; for a normal order, getOrderData then fetches the server copy
 * plus the customer's last order, stores them in the fields and calls updateUI again. The status
 * value, taken from the "status" extra and forced to 3 for a previous-order view, decides which
 * buttons and price rows are visible. Finishing goes out to FinishOrderActivity with request code
 * 51. Its result extras are turned into a parameter map and posted as a form or a multipart
 * upload, and the screen closes on success, as it also does after a successful accept.
 */
package com.miterex.mahata_driver.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.miterex.mahata_driver.Base.ParentActivity;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Util.URLS;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * cache, gson, dialog, toaster and savedInstanceState are used here but not declared in this
 * class, so they come from the ParentActivity hierarchy.
 */
public class OrderStatusActivity extends ParentActivity {

    /**
     * The MapView gets its lifecycle calls forwarded by onResume, onPause, onDestroy and
     * onLowMemory below, plus onCreate inside initializeMap, as the Maps SDK requires for a
     * MapView.
     */
    @BindView(R.id.mapView) MapView mMapView;
    /**
     * Assigned only inside getMapAsync callbacks, so it stays null until the map is ready; the UI
     * code never reads it directly.
     */
    private GoogleMap googleMap;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.order_status) TextView tvStatus;
    @BindView(R.id.order_timeslot) TextView tvTimeslot;
    @BindView(R.id.order_type) TextView tvType;
    @BindView(R.id.tv_order_time_slot) TextView tvOrderTimeSlot;
    @BindView(R.id.tv_order_package) TextView tvOrderPackage;
    @BindView(R.id.tv_order_service) TextView tvOrderService;
    @BindView(R.id.tv_user_orders) TextView userOrdersTextView;
    @BindView(R.id.tv_user_name) TextView userNameTextView;
    @BindView(R.id.messages_layout) LinearLayout messagesLayout;
    @BindView(R.id.finished_layout) LinearLayout distanceLayout;
    @BindView(R.id.expected_distance) TextView expectedDistanceTv;
    @BindView(R.id.current_distance) TextView currentDistanceTv;
    @BindView(R.id.tv_order_status) TextView tvOrderStatus;
    @BindView(R.id.tv_percentage) TextView percentageTextView;
    @BindView(R.id.tv_maintenance) TextView maintenanceTextView;
    @BindView(R.id.tv_wipers_price) TextView wipersPriceTextView;
    @BindView(R.id.tv_ac_price) TextView acPriceTextView;
    @BindView(R.id.tv_gear_price) TextView gearPriceTextView;
    @BindView(R.id.tv_packages) TextView tvPackages;
    @BindView(R.id.tv_order_type) TextView tvOilType;
    @BindView(R.id.price_layout) LinearLayout priceLayout;
    @BindView(R.id.tv_price) TextView priceTextView;
    @BindView(R.id.tv_total_price) TextView totalPriceTextView;
    @BindView(R.id.tv_oil) TextView oilFilterTextView;
    @BindView(R.id.tv_after) TextView afterTextView;
    @BindView(R.id.tv_oil_cleaner_price) TextView cleanerPriceTextView;
    @BindView(R.id.tv_oil_discount_price) TextView discountPriceTextView;
    @BindView(R.id.btn_send_message) TextView tvMessage;
    @BindView(R.id.btn_call) TextView CallTextView;
    @BindView(R.id.map_action_intent) View mapActionIntent;
    @BindView(R.id.btn_accept_order) Button acceptBtn;
    @BindView(R.id.btn_pdf) Button btn_pdf;
    @BindView(R.id.btn_finish_order) Button finishBtn;
    @BindView(R.id.tv_prevouis) TextView tv_prevouis;
    @BindView(R.id.notes) TextView tvNotes;
    @BindView(R.id.tv_coupon) TextView tvDiscount;
    @BindView(R.id.img_maintenance_image) ImageView maintenanceImage;

    /**
     * Starts as the Intent's "order" Parcelable and is replaced by the server copy after each
     * successful fetch. Every click handler and updateUI dereference it, so it must be non-null
     * once Init has run.
     */
    MyOrders order;
    /**
     * Set only by getOrderData from "last_user_order". When non-null in a normal view, it makes
     * the previous-order link visible and gives openLastOrder something to open.
     */
    MyOrders lastOrder;
    /**
     * True only when the screen was started by openLastOrder. It stops Init from fetching and
     * makes updateUI treat the order as finished.
     */
    boolean isLastOrder = false;
    /**
     * 1 = open, 2 = accepted, 3 = finished, going by the labels updateUI sets. It is re-read from
     * the Intent on every updateUI call.
     */
    int status;

    /**
     * Maps a slot start time such as "13:00:00" to its label "1PM to 2PM"; updateUI fills it.
     */
    HashMap<String,String> timeSlots = new HashMap<>();

    @Override
    protected boolean hideInputeType() {
        return false;
    }

    @Override
    public void onClick(View v) { }

    /**
     * Draws from the extras first so the screen is filled before any network answer.
     * Pull-to-refresh re-runs the same fetch.
     */
    @Override
    protected void Init() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(this::getOrderData);
        // Defaults to false, so only an Intent built by openLastOrder marks this as a
        // previous-order view.
        isLastOrder = getIntent().getBooleanExtra("lastOrder",false);
        updateUI();
        // Only a normal order fetches fresh data. A previous-order view shows just what came in
        // its Intent extras.
        if(!isLastOrder)
            getOrderData();
    }

    /**
     * GETs the order by id, with the api token in the query string. Both "data" and
     * "last_user_order" must be JSON objects: if either is missing, getJSONObject throws, the
     * catch only logs, and neither field nor the UI changes.
     */
    private void getOrderData() {
        // order.getId() depends on updateUI having already loaded order from the extras, which is
        // why Init calls updateUI before this.
        AndroidNetworking.get(URLS.EndPoint + "api/v1/driver/auth/order/"+order.getId()+"?api_token="+cache.GetUserApiToken())
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("ReCommendedOil_RESPONSE",response);
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response);
                            JSONObject obj = jsonObject.getJSONObject("data");
                            JSONObject last = jsonObject.getJSONObject("last_user_order");
                            // Once order is non-null, updateUI keeps this server copy instead of
                            // falling back to the Intent extra.
                            order = gson.fromJson(obj.toString(), MyOrders.class);
                            lastOrder = gson.fromJson(last.toString(), MyOrders.class);
                            updateUI();
                            // Runs only after a successful redraw. A parse failure jumps to the
                            // catch before this line.
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            Log.e(OrderStatusActivity.class.getSimpleName(), e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("RESPONSE",""+anError.getErrorBody());
                        swipeRefreshLayout.setRefreshing(false);
                        if (anError.getErrorBody() == null){
                            toaster.makeWarningToast(getString(R.string.connection_error),Gravity.BOTTOM);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(anError.getErrorBody().toString());
                            JSONArray jsonArray = jsonObject.getJSONArray("errors");
                            JSONObject object = jsonArray.getJSONObject(0);
                            String msg = object.getString("message");
                            toaster.makeWarningToast(msg, Gravity.BOTTOM);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Redraws the whole screen from order, status and the extras. It runs once from Init and again
     * after each successful fetch. Most rows are filled or set to GONE according to whether their
     * value is present.
     */
    private void updateUI() {
        // put replaces existing keys, so repeated redraws keep the map at its ten hourly slots
        // from 09:00 to 18:00.
        timeSlots.put("09:00:00","9AM to 10AM");
        timeSlots.put("10:00:00","10AM to 11AM");
        timeSlots.put("11:00:00","11AM to 12PM");
        timeSlots.put("12:00:00","12PM to 1PM");
        timeSlots.put("13:00:00","1PM to 2PM");
        timeSlots.put("14:00:00","2PM to 3PM");
        timeSlots.put("15:00:00","3PM to 4PM");
        timeSlots.put("16:00:00","4PM to 5PM");
        timeSlots.put("17:00:00","5PM to 6PM");
        timeSlots.put("18:00:00","6PM to 7PM");
        // Runs on every redraw, so the MapView's onCreate/onResume sequence and the map request
        // repeat each time the data refreshes.
        initializeMap(savedInstanceState);
        // The "order" extra is required for the first display; a fetch replaces it with the
        // server's order. Every branch below dereferences it, and a missing status extra defaults
        // to 1 (open).
        if (order == null) order = getIntent().getParcelableExtra("order");
        // Taken from the Intent each time, with default 1. The status inside a fetched order does
        // not change which branch is drawn.
        status = getIntent().getIntExtra("status",1);
        if (order.getNotes() != null){
            tvNotes.setText(order.getNotes());
        }else {
            tvNotes.setVisibility(View.GONE);
        }
        // Only a fetched lastOrder shows the link. A previous-order view never fetches, so it
        // never links further back.
        if(lastOrder != null && !isLastOrder){
            tv_prevouis.setVisibility(View.VISIBLE);
        }else{
            tv_prevouis.setVisibility(View.GONE);
        }

        // Package ids 1, 2 and 3 map to golden, silver and bronze labels. Any other id leaves the
        // view's existing text unchanged.
        switch (order.getPackageId()){
            case 1: tvOrderPackage.setText(getString(R.string.golden_status)); break;
            case 2: tvOrderPackage.setText(getString(R.string.silver_status)); break;
            case 3: tvOrderPackage.setText(getString(R.string.bronze_status)); break;
        }
        if (isLastOrder)
            status = 3;
        // Open order: only the accept action is offered.
        if (status == 1 ){
            tvStatus.setText(getString(R.string.open));
            acceptBtn.setVisibility(View.VISIBLE);
            finishBtn.setVisibility(View.GONE);
            tvOrderStatus.setText(getString(R.string.open));
        }else if (status == 2 ){
            tvStatus.setText(getString(R.string.accepted));
            tvStatus.setBackgroundResource(R.drawable.order_status_bg_accepted);
            acceptBtn.setVisibility(View.GONE);
            finishBtn.setVisibility(View.VISIBLE);
            finishBtn.setBackground(getDrawable(R.drawable.next_btn_border));
            tvOrderStatus.setText(getString(R.string.accepted));
        }else if (status == 3 ){
            try {
                distanceLayout.setVisibility(View.VISIBLE);
                // String.concat throws NullPointerException on a null argument. If either distance
                // is missing, the catch hides the whole distance layout instead of showing a
                // partial row.
                currentDistanceTv.setText(getString(R.string.current_distance_meter).concat(order.getCurrentDistanceMeter()));
                expectedDistanceTv.setText(getString(R.string.expected_distance_meter).concat(order.getExpectedDistanceMeter()));
            }catch (Exception e){
                e.printStackTrace();
                distanceLayout.setVisibility(View.GONE);
            }
            tvStatus.setText(getString(R.string.finished));
            tvStatus.setBackgroundResource(R.drawable.order_status_bg_finished);
            acceptBtn.setVisibility(View.GONE);
            finishBtn.setVisibility(View.GONE);
            CallTextView.setVisibility(View.GONE);
            priceLayout.setVisibility(View.VISIBLE);
            tvMessage.setText(R.string.previous_messages);
            tvOrderStatus.setText(getString(R.string.finished));
            if (order.getAcFilterFees() != null){
                acPriceTextView.setText(getString(R.string.ac_pricee).concat(" ").concat(order.getAcFilterFees()));
            }else {
                acPriceTextView.setVisibility(View.GONE);
            }
            if (order.getGearOilFees() != null){
                gearPriceTextView.setText(getString(R.string.gear_pricee).concat(" ").concat(order.getGearOilFees()));
            }else {
                gearPriceTextView.setVisibility(View.GONE);
            }


            // The oil price uses the recommended price if there is one, otherwise the chosen oil's
            // own price. With neither, the row is hidden.
            if (order.getRecommendedOilPrice() != null){
                percentageTextView.setText(getString(R.string.oil_price).concat(" ").concat(order.getRecommendedOilPrice().concat(" ").concat(getString(R.string.currency))));
            }else if (order.getOil() != null){
                percentageTextView.setText(getString(R.string.oil_price).concat(" ").concat(order.getOil().getPrice()).concat(" ").concat(getString(R.string.currency)));
            }else {
                percentageTextView.setVisibility(View.GONE);
            }


            // Type 1 is the oil-only service, going by the labels set below, so only types 2 and 3
            // show a computer test price. For those types getComputerTestPrice must be non-null.
            if (order.getType() != 1){
                priceTextView.setText(getString(R.string.repair_computer_testt).concat(" ").concat(order.getComputerTestPrice()).concat(" ").concat(getString(R.string.currency)));
            }else {
                priceTextView.setVisibility(View.GONE);
            }
            if (order.getMaintenance() != null){
                maintenanceTextView.setText(getString(R.string.maintenance_price).concat(" ").concat(order.getMaintenance()).concat(" ").concat(getString(R.string.currency)));
            }else {
                maintenanceTextView.setVisibility(View.GONE);
            }
            // The package count must be an integer string. "0" hides the row, and "2" shows it
            // with the packages label.
            if (order.getPackages() != null && Integer.parseInt(order.getPackages()) != 0){
                tvPackages.setText(getString(R.string.number_of_packages).concat(" ").concat(order.getPackages()).concat(" ").concat(getString(R.string.packages)));
            }else {
                tvPackages.setVisibility(View.GONE);
            }
            // Shows "parent title - oil title", using the Arabic titles when the cached language
            // is "ar" and the English titles otherwise. Both the oil and its parent are needed.
            if (order.getOil() != null && order.getOil().getParent() != null){
                tvOilType.setText(getString(R.string.oil_type).concat(" ")
                        .concat(cache.GetLanguage().equalsIgnoreCase("ar") ?
                                        order.getOil().getParent().getTitleAr().concat(" - ").concat(order.getOil().getTitleAr())
                                        : order.getOil().getParent().getTitleEn().concat(" - ").concat(order.getOil().getTitleEn())
                                )
                );
            }else {
                tvOilType.setVisibility(View.GONE);
            }
            if (order.getOilCleanerPrice() != null){
                cleanerPriceTextView.setText(getString(R.string.oil_cleaner_price).concat(" ").concat(order.getOilCleanerPrice()).concat(" ").concat(getString(R.string.currency)));
            }else {
                cleanerPriceTextView.setVisibility(View.GONE);
            }
            if (order.getDiscountPrice() != null){
                // The discount amount is shown with a leading minus, for example "-5" followed by
                // the currency label.
                discountPriceTextView.setText(getString(R.string.discount_amount).concat(" -").concat(order.getDiscountPrice()).concat(" ").concat(getString(R.string.currency)));
            }else {
                discountPriceTextView.setVisibility(View.GONE);
            }
            if (order.getWipersPrice() != null){
                wipersPriceTextView.setText(getString(R.string.wiper_price).concat(" ").concat(order.getWipersPrice()).concat(" ").concat(getString(R.string.currency)));
            }else {
                wipersPriceTextView.setVisibility(View.GONE);
            }
            if (order.getAirFilterFees() != null){
                afterTextView.setText(getString(R.string.air_filter).concat(" ").concat(order.getAirFilterFees()).concat(" ").concat(getString(R.string.currency)));
            }else {
                afterTextView.setVisibility(View.GONE);
            }
            if (order.getOilFilterFees() != null){
                oilFilterTextView.setText(getString(R.string.oil_filter).concat(" ").concat(order.getOilFilterFees()).concat(" ").concat(getString(R.string.currency)));
            }else {
                oilFilterTextView.setVisibility(View.GONE);
            }
            // The total is always shown in the finished view, so getTotalPrice must be non-null
            // there.
            totalPriceTextView.setText(getString(R.string.total_price).concat(order.getTotalPrice()).concat(" ").concat(getString(R.string.currency)));

            // The invoice button appears only when the order has a PDF path; openPdf resolves that
            // path against URLS.EndPoint.
            if(order.getInvoicePdf() != null){
                btn_pdf.setVisibility(View.VISIBLE);
            }else{
                btn_pdf.setVisibility(View.GONE);
            }
            }
            // This sits outside the status chain. An open order hides the messages area, so chat
            // is reachable only for accepted or finished orders.
            if (this.status == 1){
                messagesLayout.setVisibility(View.GONE);
            }
        // order.getUser() must be non-null. A null name leaves the layout's text unchanged rather
        // than hiding the view.
        if (order.getUser().getName() != null){
            userNameTextView.setText(getString(R.string.user_name).concat(" ").concat(order.getUser().getName()));
        }
        if (order.getUser().getOrderNumbers() != null){
            userOrdersTextView.setText(getString(R.string.orders).concat(" ").concat(order.getUser().getOrderNumbers()).concat(" ").concat(getString(R.string.orderss)));
        }else {
            userOrdersTextView.setVisibility(View.GONE);
        }
        // The customer name is aligned left only for "en"; every other language gets right
        // alignment.
        if(cache.GetLanguage().contentEquals("en"))
            userNameTextView.setGravity(Gravity.LEFT);
        else
            userNameTextView.setGravity(Gravity.RIGHT);

        // Only the presence of the "cancelled" extra matters, not its value. Because this runs
        // after the status branch, it overrides the labels, turns the status text red and hides
        // the price layout.
        if (getIntent().hasExtra("cancelled")){
            tvOrderStatus.setText(getString(R.string.cancelled));
            tvOrderStatus.setTextColor(getResources().getColor(R.color.red));
            tvStatus.setText(getString(R.string.cancelled));
            tvStatus.setBackgroundResource(R.drawable.order_status_bg_finished);
            priceLayout.setVisibility(View.GONE);
        }
        // Date slot and time are joined as "slot | time", so both must be non-null.
        tvOrderTimeSlot.setText(order.getDateSlot().concat(" | ").concat(order.getTime()));
        if(order.getType() == 1){
            tvOrderService.setText(R.string.repair_car_oil);
        } else if(order.getType() == 2){
            tvOrderService.setText(R.string.repair_computer_test);
        } else if(order.getType() == 3){
            tvOrderService.setText(R.string.repair_both);
        }

        // A coordinate of exactly 0 on either axis counts as "no location", and no marker is
        // placed.
        if(order.getLatitude() != 0 && order.getLongitude() != 0)
            addMarkerToMap(order.getLatitude(), order.getLongitude());
        // "0" (in any case form) hides the row; "15" shows "15%" after the discount label.
        if (order.getDiscount() != null && !order.getDiscount().equalsIgnoreCase("0")){
            tvDiscount.setText(getString(R.string.discount_percentage).concat(" ").concat(order.getDiscount()+"%"));
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
        // An empty path or a bare "/" counts as no image. Otherwise the image is loaded from
        // URLS.EndPoint plus the path and center-cropped to 1080x1080.
        if (order.getMaintenanceImagePath() != null && !order.getMaintenanceImagePath().isEmpty() && !order.getMaintenanceImagePath().equalsIgnoreCase("/")) {
            Picasso.get().load(URLS.EndPoint + order.getMaintenanceImagePath())
                    .placeholder(R.drawable.image_progress_animation).resize(1080,1080).centerCrop()
                    .into(maintenanceImage);
        } else {
            maintenanceImage.setVisibility(View.GONE);
        }

        // Re-registered on each redraw, and the lambda reads order when tapped, so it always uses
        // the latest coordinates. The geo URI carries the point both as its position and as its q
        // query.
        mapActionIntent.setOnClickListener(v ->{
            Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + order.getLatitude() + "," + order.getLongitude() + "?q=" + order.getLatitude() + "," + order.getLongitude()));
            startActivity(googleMapIntent);
        });
    }

    /**
     * Hands the invoice URL to whatever app handles ACTION_VIEW. If no app can open it,
     * startActivity throws, which is caught, shown as a toast and logged.
     */
    @OnClick(R.id.btn_pdf)
    public void openPdf(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(URLS.EndPoint+order.getInvoicePdf()));
            startActivity(intent);
        } catch (Exception exception){
            Toast.makeText(this, getString(R.string.file_load_error), Toast.LENGTH_SHORT).show();
            Timber.e(exception);
        }
    }

    @OnClick(R.id.btn_prevouis)
    public void openLastOrder(){
        if(lastOrder == null) return;
        Intent intent = new Intent(this, OrderStatusActivity.class);
        intent.putExtra("order", lastOrder);
        intent.putExtra("lastOrder", true);
        intent.putExtra("status", lastOrder.getStatus()+1);
        startActivity(intent);
    }

    /**
     * These overrides supply ParentActivity's screen settings: not full screen, back navigation
     * and toolbar on, and the title and layout given below.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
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
    protected String title() {
        return getString(R.string.title_order_status);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_status;
    }

    @OnClick(R.id.btn_accept_order)
    public void acceptOrderBtn(){
        acceptOrder(cache.GetUserApiToken(),order.getId());
    }

    @OnClick(R.id.btn_finish_order)
    public void finishOrderBtn(){
        Intent intent = new Intent(this,FinishOrderActivity.class);
        intent.putExtra("order_type",order.getType());
        if (order.getOil() == null){
            intent.putExtra("recommended", true);
        }
        startActivityForResult(intent,51);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mMapView != null)
            try{
                mMapView.onDestroy();
            } catch (Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

        /**
         * Calls onResume right after onCreate, and a MapsInitializer failure is only printed. The
         * ready map is cached in googleMap.
         */
        private void initializeMap(Bundle mapState) {
            mMapView.onCreate(mapState);
            mMapView.onResume();
            try {
                MapsInitializer.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMapView.getMapAsync(googleMap1 -> googleMap = googleMap1);
    }

    /**
     * Once the map is ready, places a marker at the order point and centers the camera there at
     * zoom 6. Scroll, tilt and rotate gestures are turned off, so the map acts as a fixed preview
     * and navigation goes through map_action_intent.
     */
    public void addMarkerToMap(double lat, double lng) {
        mMapView.getMapAsync(googleMap1 -> {
            googleMap = googleMap1;
            googleMap.getUiSettings().setTiltGesturesEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            LatLng orderLocation = new LatLng(lat, lng);
            googleMap.addMarker(new MarkerOptions().position(orderLocation).snippet(""));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(orderLocation).zoom(6).build();
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setTiltGesturesEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);

        });
    }

    /**
     * Keeps the progress dialog up until the server answers and closes the screen on success.
     * Errors are only logged; an error code of 0 means no HTTP response arrived, so only the
     * detail is logged.
     */
    private void acceptOrder(String token, int id) {
        dialog.show();
        AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/order/accept/"+id)
                .addBodyParameter("api_token", token)
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                Log.e("RESPONSE_ADD_CAR",response);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(ANError error) {
                dialog.dismiss();
                if (error.getErrorCode() != 0) {
                    Log.d("ERRORTAG", "onError errorCode : " + error.getErrorCode());
                    Log.d("ERRORTAG", "onError errorBody : " + error.getErrorBody());
                    Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                } else {
                    Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 51) {
            try {
                String currentDistance = data.getStringExtra("current");
                String expectedDistance = data.getStringExtra("expected");
                String servicePrice = data.getStringExtra("service_price");
                String packages = data.getStringExtra("oil_packages");
                String oilFilter = data.getStringExtra("oil_filter");
                String airFilter = data.getStringExtra("air_filter");
                String oilPrice = data.getStringExtra("oil_price");
                String acFilterPrice = data.getStringExtra("ac_filter_price");
                String gearOilPrice = data.getStringExtra("gear_oil_price");
                String oilId = data.getStringExtra("oil_id");
                String oilNameId = data.getStringExtra("oil_name_id");
                String oilCleanerPrice = data.getStringExtra("oil_cleaner_price");
                String wipersPrice = data.getStringExtra("wipers_price");
                String discountPrice = data.getStringExtra("discount_amount");
                String notes = data.getStringExtra("notes");

                String companyName = data.getStringExtra("company_name");
                String plateNumber = data.getStringExtra("plate_number");
                String manufactureYear = data.getStringExtra("manufacture_year");
                String taxNumber = data.getStringExtra("tax_number");
                String model = data.getStringExtra("model");
                String make = data.getStringExtra("make");
                String image = data.getStringExtra("imageFile");
                // A non-empty image path selects the multipart upload with the photo attached;
                // otherwise the same fields are sent as a plain form post.
                if (!image.isEmpty() && image != null){
                    File file = new File(image);
                    finishOrderWithImage(
                            getMultiPartParamMap(
                                    cache.GetUserApiToken(),
                                    order.getId(),
                                    currentDistance,
                                    expectedDistance,
                                    servicePrice,
                                    packages,
                                    oilFilter,
                                    airFilter,
                                    oilPrice,
                                    acFilterPrice,
                                    gearOilPrice,
                                    oilId,
                                    oilNameId,
                                    oilCleanerPrice,
                                    wipersPrice,
                                    discountPrice,
                                    notes,
                                    companyName,
                                    plateNumber,
                                    manufactureYear,
                                    taxNumber,
                                    model,
                                    make
                            ),
                            file,
                            order.getId()
                    );
                }else {
                    finishOrder(
                            getBodyParamMap(
                                    cache.GetUserApiToken(),
                                    order.getId(),
                                    currentDistance,
                                    expectedDistance,
                                    servicePrice,
                                    packages,
                                    oilFilter,
                                    airFilter,
                                    oilPrice,
                                    acFilterPrice,
                                    gearOilPrice,
                                    oilId,
                                    oilNameId,
                                    oilCleanerPrice,
                                    wipersPrice,
                                    discountPrice,
                                    notes,
                                    companyName,
                                    plateNumber,
                                    manufactureYear,
                                    taxNumber,
                                    model,
                                    make
                            ),
                            order.getId()
                    );
                }

            }catch ( Exception e ){
                e.printStackTrace();
            }
        }
    }

    /**
     * Company and vehicle fields are added only when non-empty. Every other field is always put
     * under its server key, even when the extra was null. The "oil_id" key carries the oil_name_id
     * extra.
     */
    private Map<String, String> getBodyParamMap(String apiToken, int orderId, String currentDe, String expectedDe, String servicePrice, String packages, String oilFilter, String airFilter, String oilPrice, String acFilterPrice, String gearOilPrice, String oilId, String oilNameId, String oilCleanerPrice ,String wipersPrice ,String discountPrice , String notes, String companyName , String plateNumber , String manufactureYear, String taxNumber ,String model, String make) {
        Map<String, String> params = new HashMap<>();
        if (companyName != null && !companyName.isEmpty()){
            params.put("company_name", companyName);
        }
        if (plateNumber != null && !plateNumber.isEmpty()){
            params.put("plate_number", plateNumber);
        }
        if (manufactureYear != null && !manufactureYear.isEmpty()){
            params.put("manufacture_year", manufactureYear);
        }if (taxNumber != null && !taxNumber.isEmpty()){
            params.put("tax_number", taxNumber);
        }
        if (model != null && !model.isEmpty()){
            params.put("model", model);
        }
        if (make != null && !make.isEmpty()){
            params.put("make", make);
        }
        params.put("api_token", apiToken);
        params.put("current_distance_meter", currentDe);
        params.put("expected_distance_meter", expectedDe);
        params.put("air_filter_fees", airFilter);
        params.put("oil_filter_fees", oilFilter);
        params.put("recommended_oil_price", oilPrice);
        params.put("ac_filter_price", acFilterPrice);
        params.put("gear_oil_price", gearOilPrice);
        params.put("oil_id", oilNameId);
        params.put("oil_cleaner_price", oilCleanerPrice);
        params.put("wipers_price", wipersPrice);
        params.put("discount_amount", discountPrice);
        params.put("notes", notes);
        params.put("maintenance_test_price", servicePrice);
        params.put("oil_quantity", packages);
        return params;
    }

    /**
     * Builds exactly the same key set as getBodyParamMap, used as multipart text parts. A new
     * field has to be added to both methods to keep the two request paths the same.
     */
    private Map<String, String> getMultiPartParamMap(String apiToken, int orderId, String currentDe, String expectedDe, String servicePrice, String packages, String oilFilter, String airFilter, String oilPrice, String acFilterPrice, String gearOilPrice, String oilId, String oilNameId, String oilCleanerPrice ,String wipersPrice ,String discountPrice , String notes, String companyName , String plateNumber , String manufactureYear, String taxNumber ,String model, String make) {
        Map<String, String> params = new HashMap<>();
        if (companyName != null && !companyName.isEmpty()){
            params.put("company_name", companyName);
        }
        if (plateNumber != null && !plateNumber.isEmpty()){
            params.put("plate_number", plateNumber);
        }
        if (manufactureYear != null && !manufactureYear.isEmpty()){
            params.put("manufacture_year", manufactureYear);
        }if (taxNumber != null && !taxNumber.isEmpty()){
            params.put("tax_number", taxNumber);
        }
        if (model != null && !model.isEmpty()){
            params.put("model", model);
        }
        if (make != null && !make.isEmpty()){
            params.put("make", make);
        }
        params.put("api_token", apiToken);
        params.put("current_distance_meter", currentDe);
        params.put("expected_distance_meter", expectedDe);
        params.put("air_filter_fees", airFilter);
        params.put("oil_filter_fees", oilFilter);
        params.put("recommended_oil_price", oilPrice);
        params.put("ac_filter_price", acFilterPrice);
        params.put("gear_oil_price", gearOilPrice);
        params.put("oil_id", oilNameId);
        params.put("oil_cleaner_price", oilCleanerPrice);
        params.put("wipers_price", wipersPrice);
        params.put("discount_amount", discountPrice);
        params.put("notes", notes);
        params.put("maintenance_test_price", servicePrice);
        params.put("oil_quantity", packages);
        return params;
    }

    /**
     * POSTs the fields as a form to the finish endpoint for this order id, and success closes the
     * screen. HTTP 422 is shown to the driver as the order having been canceled; every other
     * failure is only logged.
     */
    private void finishOrder(Map<String,String> params , int id) {
        dialog.show();
        AndroidNetworking.post(URLS.EndPoint + "api/v1/driver/auth/order/finish/"+id)
                .addBodyParameter(params)
                .addHeaders("Accept","application/json")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE_ADD_CAR",response);
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        dialog.dismiss();
                        if (error.getErrorCode() == 422){
                            toaster.makeToast(getString(R.string.msg_order_canceled), Gravity.BOTTOM);
                        }
                        if (error.getErrorCode() != 0) {
                            Log.d("ERRORTAG", "onError errorCode : " + error.getErrorCode());
                            Log.d("ERRORTAG", "onError errorBody : " + error.getErrorBody());
                            Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                        } else {
                            Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });
    }

    /**
     * Same finish endpoint as finishOrder, sent as a HIGH-priority multipart upload, with the
     * photo file in the "maintenance_photo" part. Errors are handled the same way, including the
     * 422 message.
     */
    private void finishOrderWithImage( Map<String, String> params , File f , int id ) {
        dialog.show();
        AndroidNetworking.upload(URLS.EndPoint + "api/v1/driver/auth/order/finish/"+id)
                .addMultipartParameter(params)
                .addMultipartFile("maintenance_photo", f)
                .addHeaders("Accept","application/json")
                .setPriority(Priority.HIGH)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE_ADD_CAR",response);
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("RESPONSE_ADD_CAR",""+error.getErrorBody());
                        dialog.dismiss();
                        if (error.getErrorCode() == 422){
                            toaster.makeToast(getString(R.string.msg_order_canceled), Gravity.BOTTOM);
                        }
                        if (error.getErrorCode() != 0) {
                            Log.d("ERRORTAG", "onError errorCode : " + error.getErrorCode());
                            Log.d("ERRORTAG", "onError errorBody : " + error.getErrorBody());
                            Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                        } else {
                            Log.d("ERRORTAG", "onError errorDetail : " + error.getErrorDetail());
                        }
                    }
                });
    }


    @OnClick(R.id.btn_send_message)
    public void startChatActivity(){
        Intent toChat = new Intent(this, ChatActivity.class);
        toChat.putExtra("order_id", order.getId());
        if(status == 3) toChat.putExtra("history", true);
        startActivity(toChat);
    }

    @OnClick(R.id.btn_call)
    public void onCallClicked(){
        if(ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CALL_PHONE) !=  PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 200);
        else
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+order.getUser().getPhone())));
    }
}
