/*
 * Checks the cars tab end to end. Two cars are created through TestBackend, and the list must show
 * both. A failed reload while offline must still hide the progress view. Tapping the first car
 * opens its details, and editing the year must save onto that same car rather than add a new one.
 */
package com.miterex.mahata_driver.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Activity.AddCarActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.ViewCarActivity;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.TestBackend;

/**
 * J25: the driver's cars, one car's details, and editing it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    static {
        // Calls TestBackend.url once when the class loads, before the test; the returned value is
        // discarded.
        TestBackend.url("");
    }

    @Test
    public void carsListedShownAndEdited() {
        JsonObject driver = TestBackend.driver("Faisal Driver", "secret1");
        int first = TestBackend.car(driver);
        TestBackend.car(driver);
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).select();
        // Idling the main looper lets the tab's fragment transaction commit, so the fragment can
        // be found in the container.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CarsFragment cars = (CarsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView grid = cars.getView().findViewById(R.id.recycle_cars);
        // The adapter is set only once the cars have loaded.
        TestBackend.waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getItemCount());
        TestBackend.offline();
        // Pausing and resuming while offline makes the load fail; the wait below needs that
        // failure to hide the progress view.
        controller.pause().resume();
        TestBackend.waitFor(() -> cars.getView().findViewById(R.id.progress).getVisibility() == View.GONE);
        TestBackend.online();
        // Measure and layout create the view holders; without them position 0 has no holder to
        // click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        Screens.click(grid.findViewHolderForAdapterPosition(0).itemView);

        // The intent the tap sent is started as a real activity so its fields can be read.
        ViewCarActivity view = Screens.start(Screens.started(main, ViewCarActivity.class));
        assertEquals(List.of("Camry", "Toyota", "Camry", "2019", "5W-30"), List.of(Screens.text(view, R.id.tv_car_name),
                Screens.text(view, R.id.tv_car_brand), Screens.text(view, R.id.tv_car_model),
                Screens.text(view, R.id.tv_car_year), Screens.text(view, R.id.tv_car_oil)));

        Screens.click(view.findViewById(R.id.iv_update));
        AddCarActivity edit = Screens.next(view);
        Spinner year = edit.findViewById(R.id.sp_year);
        // The year spinner fills asynchronously; waiting for the stored year to be selected shows
        // the form was prefilled from the car.
        TestBackend.waitFor(() -> "2019".equals(year.getSelectedItem()));
        assertEquals("Camry", ((Spinner) edit.findViewById(R.id.sp_model)).getSelectedItem());
        year.setSelection(3);
        Screens.click(edit.findViewById(R.id.btn_save));
        TestBackend.waitFor(edit::isFinishing);
        JsonArray saved = TestBackend.call("GET", "driver/auth/car?api_token=" + TestBackend.token(driver), Map.of())
                .getAsJsonArray("data");
        // Still two cars, so saving edited the first car in place; year position 3 is stored as
        // 2020.
        assertEquals(2, saved.size());
        assertEquals(first, saved.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(2020, saved.get(0).getAsJsonObject().get("year_id").getAsInt());
    }
}
