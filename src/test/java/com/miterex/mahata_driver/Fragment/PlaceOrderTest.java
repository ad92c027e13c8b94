/*
 * Walks order placement screen by screen under Robolectric with TestBackend. The home map picks
 * the place and service type, the date screen checks date and slot, and the car screen checks car,
 * oil and coupon; a driver without a car is sent to add one. Each screen after the map starts with
 * a CreateOrderModel in the EXTRA_DATA extra, as the screen before it passes it. ordersOf reads
 * back what the backend stored. Several steps run first offline, to check the error is shown and
 * progress is cleared, then online, to succeed.
 */
package com.miterex.mahata_driver.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Activity.AddCarActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.SelectCarActivity;
import com.miterex.mahata_driver.Activity.SelectDateActivity;
import com.miterex.mahata_driver.Model.CreateOrderModel;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;

import java.time.LocalDate;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.TestBackend;

/**
 * J21 to J24: placing an order, from the map through date and slot to car and oil, and adding a car.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    static {
        // Calls TestBackend.url once when the class loads, before any test; the returned value is
        // discarded.
        TestBackend.url("");
    }

    /**
     * Creates a driver with the given number of cars and logs it in on the application context.
     */
    private JsonObject loggedIn(int cars) {
        JsonObject driver = TestBackend.driver("Salem Driver", "secret1");
        for (int i = 0; i < cars; i++) TestBackend.car(driver);
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);
        return driver;
    }

    /**
     * Type 1 goes on through the date and car screens, while type 2 is placed from the date
     * screen. The coordinates are the same point homeMapChoosesPlaceAndService sets as the GPS
     * position.
     */
    private static CreateOrderModel orderOfType(int type) {
        CreateOrderModel model = new CreateOrderModel();
        model.setType(type);
        model.setLatitude("24.7136");
        model.setLongitude("46.6753");
        return model;
    }

    private static <T extends Activity> T start(Class<T> screen, CreateOrderModel model) {
        // setup runs create, start and resume; settle lets the screen's first backend calls end.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("EXTRA_DATA", model)).setup().get();
        TestBackend.settle();
        return activity;
    }

    /**
     * A RecyclerView has no holders until it is measured and laid out; the tall layout leaves room
     * for the rows tapped here.
     */
    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        Screens.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void homeMapChoosesPlaceAndService() {
        loggedIn(0);
        Context app = RuntimeEnvironment.getApplication();
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and GPS are switched on and a last known position is set, so the map starts at
        // that point.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.7136);
        fix.setLongitude(46.6753);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // google_Map is set only once the map is ready.
        TestBackend.waitFor(() -> home.google_Map != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Robolectric does not call back after a grant, so the result is delivered by hand with
        // the request code it recorded.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(main).getNextStartedActivity(); // the system's permission screen

        Screens.click(home.getView().findViewById(R.id.rb_car_oil));
        // The oil service starts the date screen with a model built from the map centre.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectDateActivity.class.getName(), next.getComponent().getClassName());
        CreateOrderModel model = next.getParcelableExtra("EXTRA_DATA");
        assertEquals(1, model.getType());
        assertEquals("24.7136", model.getLatitude());
        assertEquals("46.6753", model.getLongitude());

        // Moves the map centre to another point, which the service buttons then reject.
        home.google_Map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(26.4207, 50.0888), 15)));
        Screens.click(home.getView().findViewById(R.id.rb_computer_test));
        assertEquals("invalid location", Screens.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // -1 is RadioGroup's value for no selection, so the rejected choice was unchecked.
        assertEquals(-1, ((android.widget.RadioGroup) home.getView().findViewById(R.id.rbg_car_fix)).getCheckedRadioButtonId());

        Screens.click(home.getView().findViewById(R.id.hybrid));
        ImageView marker = home.getView().findViewById(R.id.confirm_address_map_custom_marker);
        // Hybrid mode swaps the centre marker to the yellow drawable.
        assertEquals(R.drawable.baseline_place_yellow_48, shadowOf(marker.getDrawable()).getCreatedFromResId());

        // The map type may be switched before the map is ready.
        HomeFragment fresh = new HomeFragment();
        // commitNow attaches the fresh fragment at once, so its view exists for the click before
        // its map is ready.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.container, fresh).commitNow();
        fresh.getView().findViewById(R.id.hybrid).performClick();
        TestBackend.waitFor(() -> fresh.google_Map != null);
        marker = fresh.getView().findViewById(R.id.confirm_address_map_custom_marker);
        assertEquals(R.drawable.baseline_place_yellow_48, shadowOf(marker.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dateAndSlotAreCheckedThenCarsFollow() {
        loggedIn(2);
        SelectDateActivity date = start(SelectDateActivity.class, orderOfType(1));
        Screens.click(date.findViewById(R.id.btn_next));
        // Checks run before any backend call, and a missing date is caught first.
        assertEquals("Choose a date", Screens.snackbar(date.findViewById(R.id.main_layout)));

        Screens.click(date.findViewById(R.id.et_date));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the minus one.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field shows the date in ISO form, as LocalDate.toString prints it.
        assertEquals(tomorrow.toString(), Screens.text(date, R.id.et_date));
        Screens.click(date.findViewById(R.id.btn_next));
        assertEquals("Choose a time", Screens.snackbar(date.findViewById(R.id.main_layout)));

        // Row 1 is the 10:00:00 slot, as the model asserted below shows.
        clickRow(date.findViewById(R.id.recycle_orders), 1);
        // A past date typed over the picked one puts the chosen slot in the past.
        Screens.type(date, R.id.et_date, LocalDate.now().minusDays(1).toString());
        Screens.click(date.findViewById(R.id.btn_next));
        assertEquals("This time has passed", Screens.snackbar(date.findViewById(R.id.main_layout)));

        Screens.type(date, R.id.et_date, tomorrow.toString());
        TestBackend.offline();
        Screens.click(date.findViewById(R.id.btn_next));
        // Offline the step fails with a toast, and its progress dialog must be closed afterwards.
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.online();
        Screens.click(date.findViewById(R.id.btn_next));
        // The car screen starts only after the backend answers, so the test polls for it.
        TestBackend.waitFor(() -> shadowOf(date).peekNextStartedActivity() != null);
        Intent next = shadowOf(date).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), next.getComponent().getClassName());
        CreateOrderModel model = next.getParcelableExtra("EXTRA_DATA");
        assertEquals("10:00:00", model.getTime());
        assertEquals(tomorrow.toString(), model.getDate());
    }

    @Test
    public void computerTestIsPlacedAtOnce() {
        JsonObject driver = loggedIn(0);
        SelectDateActivity date = start(SelectDateActivity.class, orderOfType(2));
        // For type 2 the date screen is the last step, so its button reads Finish.
        assertEquals("Finish", Screens.text(date, R.id.btn_next));
        Screens.type(date, R.id.et_date, LocalDate.now().plusDays(2).toString());
        // Row 3 is the 12:00:00 slot stored below.
        clickRow(date.findViewById(R.id.recycle_orders), 3);
        TestBackend.offline();
        Screens.click(date.findViewById(R.id.btn_next));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.toast()));
        TestBackend.online();
        // Drops any intent left by the offline attempt so the next read belongs to this tap.
        shadowOf(date).clearNextStartedActivities();
        Screens.click(date.findViewById(R.id.btn_next));
        // Read without waiting: the main screen is started before the backend answers, and the
        // order shows up in the pending list later.
        Intent next = shadowOf(date).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("orders", next.getStringExtra("frag"));
        // Exactly one pending order belongs to this driver.
        TestBackend.waitFor(() -> ordersOf(driver).size() == 1);
        JsonObject placed = ordersOf(driver).get(0).getAsJsonObject();
        assertEquals(2, placed.get("type").getAsInt());
        assertEquals("12:00:00", placed.get("time").getAsString());

        // A refused order says why, on the orders screen the driver was sent to.
        TestBackend.call("POST", "driver/auth/logout", Map.of("api_token", TestBackend.token(driver)));
        Screens.click(date.findViewById(R.id.btn_next));
        TestBackend.waitFor(() -> "Unauthenticated.".equals(Screens.toast()));
    }

    /** The pending orders that a user placed. */
    private static JsonArray ordersOf(JsonObject user) {
        JsonArray mine = new JsonArray();
        // Reads the pending array inside the data object of the order list.
        for (var order : TestBackend.call("GET", "driver/auth/order?api_token=" + TestBackend.token(user), Map.of())
                .getAsJsonObject("data").getAsJsonArray("pending")) {
            // Keeps only orders whose user id equals this user's id, comparing JSON values.
            if (order.getAsJsonObject().getAsJsonObject("user").get("id").equals(user.get("id"))) mine.add(order);
        }
        return mine;
    }

    @Test
    public void carAndOilPlaceTheOrder() {
        JsonObject driver = loggedIn(2);
        CreateOrderModel model = orderOfType(1);
        model.setDate(LocalDate.now().plusDays(1).toString());
        model.setTime("11:00:00");
        ActivityController<SelectCarActivity> controller = Robolectric.buildActivity(SelectCarActivity.class,
                new Intent().putExtra("EXTRA_DATA", model)).setup();
        SelectCarActivity select = controller.get();
        RecyclerView oils = select.findViewById(R.id.recycle_oil);
        // The oil list appears once the oils for the selected car arrive.
        TestBackend.waitFor(() -> oils.getAdapter() != null);
        RecyclerView cars = select.findViewById(R.id.recycle_cars);
        assertEquals(2, cars.getAdapter().getItemCount());
        Screens.click(select.findViewById(R.id.btn_next));
        // With no oil chosen, the screen refuses before any call.
        assertEquals("Choose an oil", Screens.snackbar(select.findViewById(R.id.main_layout)));

        // An oil chosen for one car does not go with another.
        clickRow(oils, 1);
        // Kept so the wait below can tell when the car change has replaced the oil adapter.
        RecyclerView.Adapter<?> firstCarsOils = oils.getAdapter();
        clickRow(cars, 1);
        TestBackend.waitFor(() -> oils.getAdapter() != firstCarsOils);
        Screens.click(select.findViewById(R.id.btn_next));
        TestBackend.settle();
        // Nothing is started, because the oil picked for the first car is not kept for the second.
        assertNull(shadowOf(select).peekNextStartedActivity());

        clickRow(oils, 1);
        Screens.type(select, R.id.et_coupon, "BOGUS");
        Screens.click(select.findViewById(R.id.btn_next));
        // The backend rejects the unknown coupon, and the screen shows its message in a snackbar.
        TestBackend.waitFor(() -> "The coupon is not valid.".equals(Screens.snackbar(select.findViewById(R.id.main_layout))));

        // With no connection, placing the order, another car's oils and the cars again each say so.
        Screens.type(select, R.id.et_coupon, "SAVE10");
        TestBackend.offline();
        Screens.click(select.findViewById(R.id.btn_next));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.snackbar(select.findViewById(R.id.main_layout))));
        // Switching car offline, then pausing and resuming, both fail to load, and the snackbar
        // still shows the connection error.
        clickRow(cars, 0);
        controller.pause().resume();
        TestBackend.settle();
        assertEquals("No connection to the server", Screens.snackbar(select.findViewById(R.id.main_layout)));
        TestBackend.online();
        // Kept so the wait below sees the online reload replace this adapter.
        RecyclerView.Adapter<?> offlineOils = oils.getAdapter();
        clickRow(cars, 0);
        TestBackend.waitFor(() -> oils.getAdapter() != offlineOils);
        clickRow(oils, 1);
        Screens.click(select.findViewById(R.id.btn_next));
        TestBackend.waitFor(() -> shadowOf(select).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
        JsonObject placed = ordersOf(driver).get(0).getAsJsonObject();
        // The coupon's discount is stored as 10, and oil row 1 of the first car is oil id 2.
        assertEquals("10", placed.get("discount").getAsString());
        assertEquals(2, placed.getAsJsonObject("oil").get("id").getAsInt());
    }

    @Test
    public void driverWithoutCarAddsOne() {
        JsonObject driver = loggedIn(0);
        CreateOrderModel model = orderOfType(1);
        SelectCarActivity select = start(SelectCarActivity.class, model);
        // With no car, the car screen opens the add car screen at once; peek leaves the intent for
        // Screens.next below.
        assertEquals(AddCarActivity.class.getName(), shadowOf(select).peekNextStartedActivity().getComponent().getClassName());
        Screens.click(select.findViewById(R.id.btn_next));
        // The car screen still refuses next while there is no car.
        assertEquals("Choose a car", Screens.snackbar(select.findViewById(R.id.main_layout)));

        AddCarActivity leftEmpty = Screens.next(select);
        // Closed without saving; the car screen then shows a toast and closes too.
        leftEmpty.finish();
        // Robolectric does not route results, so they are handed back by hand.
        shadowOf(select).receiveResult(leftEmpty.getIntent(), shadowOf(leftEmpty).getResultCode(), shadowOf(leftEmpty).getResultIntent());
        assertEquals("Add a car first", Screens.toast());
        assertTrue(select.isFinishing());

        AddCarActivity add = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        Spinner brand = add.findViewById(R.id.sp_brand);
        // The brand spinner fills asynchronously with two brands.
        TestBackend.waitFor(() -> brand.getAdapter() != null && brand.getAdapter().getCount() == 2);
        brand.setSelection(1);
        // Choosing brand 1 loads its models and preselects one.
        TestBackend.waitFor(() -> "Elantra".equals(((Spinner) add.findViewById(R.id.sp_model)).getSelectedItem()));
        Spinner year = add.findViewById(R.id.sp_year);
        // Years load after the model, three of them.
        TestBackend.waitFor(() -> year.getAdapter() != null && year.getAdapter().getCount() == 3);
        year.setSelection(1);
        ((Spinner) add.findViewById(R.id.sp_oil_type)).setSelection(3);
        Screens.click(add.findViewById(R.id.btn_save));
        TestBackend.waitFor(add::isFinishing);
        assertTrue(shadowOf(add).getResultIntent().getBooleanExtra("added", false));
        JsonObject car = TestBackend.call("GET", "driver/auth/car?api_token=" + TestBackend.token(driver), Map.of())
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // Model id 21, year 2020 and oil type 10W-40 are what brand 1, year row 1 and oil row 3
        // select.
        assertEquals(21, car.getAsJsonObject("model").get("id").getAsInt());
        assertEquals(2020, car.get("year_id").getAsInt());
        assertEquals("10W-40", car.get("oil_type").getAsString());
    }
}
