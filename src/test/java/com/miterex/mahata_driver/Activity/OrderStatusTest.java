/*
 * Drives the order screen and its finish form under Robolectric against TestBackend. Each test
 * checks what the screens show and what the backend stores afterwards. Every test starts with
 * parties, which builds a customer, a driver and the customer's car and logs the driver in. open
 * builds the screen from a stored order the way the orders list does, then settles the backend so
 * loading calls end before any assertion. Finishing runs openFinishForm, then fill with pick for
 * the two oil lists, then submit, which hands the form's result back to the order screen; the test
 * waits for that screen to close before reading the stored order.
 */
package com.miterex.mahata_driver.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.TestBackend;

/**
 * J15 to J19: an order's details, accepting it, finishing it, the customer's previous order, and
 * the invoice, call and map actions.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    static {
        // Calls TestBackend.url once when the class loads, before any test runs; the returned
        // value is discarded.
        TestBackend.url("");
    }

    /**
     * Set by parties. The customer is created through the same helper as the driver, and its phone
     * field is the number the call button must dial.
     */
    private JsonObject customer;
    private JsonObject driver;
    /**
     * Id of the customer's car, passed to every TestBackend.order call in this class.
     */
    private int car;

    /**
     * Must run first in each test: the orders need the customer and car, and the driver is logged
     * in on the application context the screens run in.
     */
    private void parties() {
        customer = TestBackend.driver("Mansour Customer", "secret1");
        driver = TestBackend.driver("Adel Driver", "secret1");
        car = TestBackend.car(customer);
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);
    }

    /** The order screen as the orders list opens it: the order, and its tab's status. */
    private static OrderStatusActivity open(int order, int status) {
        // Maps the order's stored JSON onto MyOrders with Gson, giving the same model type the
        // list passes in the intent.
        return open(new Gson().fromJson(TestBackend.stored(order), MyOrders.class), status);
    }

    private static OrderStatusActivity open(MyOrders model, int status) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class)
                .putExtra("order", model).putExtra("status", status);
        // Stored status 3 is what a cancelled order holds (see finishingCancelledOrderIsRefused),
        // so the extra is added the way the list adds it.
        if (model.getStatus() == 3) intent.putExtra("cancelled", true);
        // setup runs create, start and resume; settle then lets the screen's backend calls
        // complete so its fields are filled.
        OrderStatusActivity screen = Robolectric.buildActivity(OrderStatusActivity.class, intent).setup().get();
        TestBackend.settle();
        return screen;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void finishedOrderShowsPrices() {
        parties();
        int order = TestBackend.order(customer, car);
        TestBackend.accept(driver, order);
        TestBackend.finish(driver, order);
        // Opened in the finished tab, status 3, after the backend helpers placed, accepted and
        // finished the order.
        OrderStatusActivity screen = open(order, 3);
        assertEquals("Finished", Screens.text(screen, R.id.tv_order_status));
        assertEquals("Oil change", Screens.text(screen, R.id.tv_order_service));
        assertEquals("Gold package", Screens.text(screen, R.id.tv_order_package));
        assertEquals("Customer: Mansour Customer", Screens.text(screen, R.id.tv_user_name));
        assertEquals("Changed oil and filter", Screens.text(screen, R.id.notes));
        assertEquals("Service price: 50 SAR", Screens.text(screen, R.id.tv_maintenance));
        assertEquals("Oil price: 240 SAR", Screens.text(screen, R.id.tv_percentage));
        assertEquals("Oil filter: 30 SAR", Screens.text(screen, R.id.tv_oil));
        assertEquals("Oil: Fully synthetic - Mobil 1 5W-30", Screens.text(screen, R.id.tv_order_type));
        assertEquals("Oil quantity: 4 packages", Screens.text(screen, R.id.tv_packages));
        // The total is the sum of the three prices above, 50 + 240 + 30 = 320, printed with two
        // decimals.
        assertEquals("Total: 320.00 SAR", Screens.text(screen, R.id.tv_total_price));
        assertEquals("Current reading: 42000", Screens.text(screen, R.id.current_distance));
        assertTrue(shown(screen, R.id.btn_pdf));
        // A finished order offers the invoice button but neither accept nor finish.
        assertTrue(!shown(screen, R.id.btn_accept_order) && !shown(screen, R.id.btn_finish_order));

        Screens.click(screen.findViewById(R.id.btn_pdf));
        // Robolectric records started activities instead of launching them, so the invoice intent
        // is read back from the shadow.
        Intent invoice = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals(TestBackend.url("invoices/" + order + ".pdf"), invoice.getDataString());
        // The file the backend holds at the invoice path begins with the PDF header.
        assertTrue(new String(TestBackend.backend.file("invoices/" + order + ".pdf")).startsWith("%PDF"));
    }

    @Test
    public void pendingOrderIsAcceptedWithMapCallAndPreviousOrder() {
        parties();
        // earlier becomes the customer's previous order, which tv_prevouis opens below.
        int earlier = TestBackend.order(customer, car);
        int order = TestBackend.order(customer, car);
        MyOrders listed = new Gson().fromJson(TestBackend.stored(order), MyOrders.class);
        TestBackend.order(customer, car); // placed after the list was loaded: the screen shows the server's count
        // Opened in the pending tab, status 1, where accept is the action offered.
        OrderStatusActivity screen = open(listed, 1);
        assertEquals("Orders: 3 orders", Screens.text(screen, R.id.tv_user_orders));
        assertEquals("Open", Screens.text(screen, R.id.tv_order_status));
        // Only the time after the separator is fixed by this test.
        assertTrue(Screens.text(screen, R.id.tv_order_time_slot).endsWith(" | 10:00:00"));
        Screens.click(screen.findViewById(R.id.map_action_intent));
        assertEquals("geo:24.7136,46.6753?q=24.7136,46.6753", shadowOf(screen).getNextStartedActivity().getDataString());

        Screens.click(screen.findViewById(R.id.btn_call));
        // Without CALL_PHONE, the first tap asks for the permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Whatever the denied tap starts is not a direct call.
        assertTrue(!Intent.ACTION_CALL.equals(shadowOf(screen).getNextStartedActivity().getAction()));
        // Granted on the application's shadow, so the second tap finds the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.click(screen.findViewById(R.id.btn_call));
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the customer's phone as the backend returned it when the customer
        // was created.
        assertEquals("tel:" + customer.get("phone").getAsString(), call.getDataString());

        assertTrue(shown(screen, R.id.tv_prevouis));
        Screens.click(screen.findViewById(R.id.tv_prevouis));
        OrderStatusActivity previous = Screens.next(screen);
        // Reads the activity's order field to prove the earlier order, not the current one, was
        // opened.
        assertEquals(earlier, previous.order.getId());
        assertEquals("Finished", Screens.text(previous, R.id.tv_order_status));
        // The previous order is shown read-only: prices visible, and no accept, finish or call
        // button.
        assertTrue(shown(previous, R.id.price_layout) && !shown(previous, R.id.btn_accept_order));
        assertTrue(!shown(previous, R.id.btn_finish_order) && !shown(previous, R.id.btn_call));

        Screens.click(screen.findViewById(R.id.btn_accept_order));
        // The screen closes once the backend has accepted, so waiting on isFinishing orders the
        // store read after the accept.
        TestBackend.waitFor(screen::isFinishing);
        JsonObject accepted = TestBackend.stored(order);
        assertEquals(1, accepted.get("status").getAsInt());
        // Compares JSON values, so the stored driver id must match the driver's id.
        assertEquals(driver.get("id"), accepted.get("driver_id"));
    }

    /** Opens the finish form from the order screen, once the oil catalog has loaded. */
    private static FinishOrderActivity openFinishForm(OrderStatusActivity screen) {
        Screens.click(screen.findViewById(R.id.btn_finish_order));
        FinishOrderActivity finish = Screens.next(screen);
        // Captured right after the form opens, so the wait below watches this loading dialog and
        // not a later one.
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        TestBackend.waitFor(() -> !progress.isShowing());
        return finish;
    }

    /** Fills the finish form's readings, prices, oil and notes as the driver does, both oil pickers included. */
    private static void fill(FinishOrderActivity finish) {
        Screens.type(finish, R.id.et_finish_current, "61000");
        Screens.type(finish, R.id.et_finish_expected, "66000");
        Screens.type(finish, R.id.et_service_price, "40");
        Screens.type(finish, R.id.et_packages, "5");
        Screens.type(finish, R.id.et_oil_price, "170");
        // The name list follows the chosen type, so type is picked before name; picking a type
        // again empties the name.
        pick(finish, R.id.et_oil_type, 1);
        pick(finish, R.id.et_oil_name, 0);
        Screens.type(finish, R.id.et_notes, "Air filter replaced");
    }

    private static void pick(FinishOrderActivity finish, int field, int row) {
        Screens.click(finish.findViewById(field));
        // The picker is a MaterialDialog whose rows live in a RecyclerView.
        RecyclerView rows = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // A RecyclerView creates view holders only on layout. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and the click fails.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        Screens.click(rows.findViewHolderForAdapterPosition(row).itemView);
    }

    /** Hands the finish form's result back to the order screen, as Android does. */
    private static void submit(OrderStatusActivity screen, FinishOrderActivity finish) {
        Screens.click(finish.findViewById(R.id.btn_finish));
        // The form closes itself only when validation passes, so this fails early if a check
        // stopped it.
        assertTrue(finish.isFinishing());
        // Robolectric does not route results between activities, so the form's intent, result code
        // and data are delivered by hand.
        shadowOf(screen).receiveResult(finish.getIntent(), shadowOf(finish).getResultCode(), shadowOf(finish).getResultIntent());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as Android does, and refuses what is none
    public void currentOrderIsFinishedWithPhoto() throws IOException {
        parties();
        int order = TestBackend.order(customer, car);
        TestBackend.accept(driver, order);
        OrderStatusActivity screen = open(order, 2);
        assertTrue(shown(screen, R.id.btn_finish_order) && !shown(screen, R.id.btn_accept_order));
        FinishOrderActivity finish = openFinishForm(screen);
        // The empty form stops at its first check, the current reading.
        Screens.click(finish.findViewById(R.id.btn_finish));
        assertEquals("Enter the current reading", Screens.toast());
        fill(finish);
        assertEquals("Shell Helix HX7 10W-40", Screens.text(finish, R.id.et_oil_name));
        pick(finish, R.id.et_oil_type, 0);
        assertEquals("", Screens.text(finish, R.id.et_oil_name));
        Screens.click(finish.findViewById(R.id.btn_finish));
        assertEquals("Choose the oil name", Screens.toast());
        pick(finish, R.id.et_oil_type, 1);
        pick(finish, R.id.et_oil_name, 0);
        // Ticking the air filter makes its price required.
        Screens.click(finish.findViewById(R.id.radio_air_filter));
        Screens.click(finish.findViewById(R.id.btn_finish));
        assertEquals("Enter the air filter price", Screens.toast());
        Screens.type(finish, R.id.et_air_filter, "25");

        // Granted before the upload tap, so the picker intent is the next started activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = File.createTempFile("maintenance", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8 by 8 PNG to a temp file so that it decodes as a picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File notAnImage = File.createTempFile("notes", ".txt");
        java.nio.file.Files.writeString(notAnImage.toPath(), "not a picture");
        Screens.click(finish.findViewById(R.id.btn_upload_photo));
        Intent picker = shadowOf(finish).getNextStartedActivity();
        // A text file is delivered first; with native decoding it leaves the preview holding a
        // null bitmap.
        shadowOf(finish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAnImage)));
        android.widget.ImageView preview = finish.findViewById(R.id.img_pickedImage);
        assertNull(((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap());
        // A real picture is then delivered on the same picker request, and this photo goes up with
        // the form.
        shadowOf(finish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        submit(screen, finish);
        TestBackend.waitFor(screen::isFinishing);

        JsonObject done = TestBackend.stored(order);
        // Stored status 2 after finishing.
        assertEquals(2, done.get("status").getAsInt());
        assertEquals("61000", done.get("current_distance_meter").getAsString());
        assertEquals("25", done.get("air_filter_fees").getAsString());
        assertEquals("Air filter replaced", done.get("notes").getAsString());
        // Oil id 201 is what type row 1 and name row 0 select.
        assertEquals(201, done.getAsJsonObject("oil").get("id").getAsInt());
        // 40 service + 170 oil + 25 air filter = 235, with two decimals; the five packages do not
        // multiply the oil price.
        assertEquals("235.00", done.get("total_price").getAsString());
        assertNotNull(TestBackend.backend.file(done.get("maintenance_photo").getAsString()));
    }

    @Test
    public void finishingCancelledOrderIsRefused() {
        parties();
        int order = TestBackend.order(customer, car);
        TestBackend.accept(driver, order);
        // Cancelled after acceptance, so the stored status is 3 while the order is still opened
        // from the current tab.
        TestBackend.cancel(order);
        OrderStatusActivity screen = open(order, 2);
        // The status text follows the stored order, not the tab the screen was opened from.
        assertEquals("Cancelled", Screens.text(screen, R.id.tv_order_status));
        FinishOrderActivity finish = openFinishForm(screen);
        fill(finish);
        submit(screen, finish);
        // The refusal comes as a toast after the backend answers, so the test polls for it.
        TestBackend.waitFor(() -> "order cancelled".equals(Screens.toast()));
        assertEquals(3, TestBackend.stored(order).get("status").getAsInt());
    }
}
