/*
 * Checks the orders tab. Six orders are built in known states through TestBackend. The test
 * asserts the fragment's pending, current and finished lists, pull to refresh both online and
 * offline, and the intents a tapped row sends to the order screen. Refresh is triggered by
 * invoking the SwipeRefreshLayout's listener directly, and rows are tapped after a manual measure
 * and layout.
 */
package com.miterex.mahata_driver.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.OrderStatusActivity;
import com.miterex.mahata_driver.Model.MyOrders;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.TestBackend;

/**
 * J14: the driver's orders in three tabs, pull to refresh, and a tap that opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {

    static {
        // Calls TestBackend.url once when the class loads, before the test; the returned value is
        // discarded.
        TestBackend.url("");
    }

    /**
     * Reduces orders to ids, keeping list order, so lists compare by id.
     */
    private static List<Integer> ids(List<MyOrders> orders) {
        return orders.stream().map(MyOrders::getId).collect(Collectors.toList());
    }

    @Test
    public void tabsRefreshAndOpen() throws Exception {
        JsonObject customer = TestBackend.driver("Rakan Customer", "secret1");
        JsonObject driver = TestBackend.driver("Ziyad Driver", "secret1");
        int car = TestBackend.car(customer);
        int pending1 = TestBackend.order(customer, car), pending2 = TestBackend.order(customer, car);
        int current = TestBackend.order(customer, car), cancelled = TestBackend.order(customer, car);
        int finished1 = TestBackend.order(customer, car), finished2 = TestBackend.order(customer, car);
        // Accepted orders move to the current tab. Two are then finished and one cancelled, which
        // leaves one plain current order.
        for (int id : new int[]{current, cancelled, finished1, finished2}) TestBackend.accept(driver, id);
        TestBackend.finish(driver, finished1);
        TestBackend.finish(driver, finished2);
        TestBackend.cancel(cancelled);
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);

        // The frag extra "orders" makes the main screen open on the orders fragment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("frag", "orders")).setup().get();
        OrdersFragment orders = (OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = orders.getView().findViewById(R.id.recycle_orders);
        // Pending is checked with contains, not an exact list; seeing the later pending order
        // shows the first load has ended.
        TestBackend.waitFor(() -> ids(orders.pendingList).contains(pending2));
        assertTrue(ids(orders.pendingList).contains(pending1));
        assertEquals(orders.pendingList.size(), list.getAdapter().getItemCount());
        // The order cancelled after acceptance stays in the current list, behind the plain current
        // order.
        assertEquals(List.of(current, cancelled), ids(orders.currentList));
        assertEquals(List.of(finished1, finished2), ids(orders.finishedList));

        int added = TestBackend.order(customer, car);
        SwipeRefreshLayout swipe = orders.getView().findViewById(R.id.swipe_refresh);
        // setRefreshing does not call the listener, so it is read from the private mListener
        // field; setAccessible is needed because the field is private.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A refresh has ended once the new order is listed and the spinner is off.
        TestBackend.waitFor(() -> ids(orders.pendingList).contains(added) && !swipe.isRefreshing());
        TestBackend.offline();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // An offline refresh must still stop the spinner and keep the list already loaded.
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        assertTrue(ids(orders.pendingList).contains(added));
        TestBackend.online();

        Screens.click(orders.getView().findViewById(R.id.rbtn_current));
        // The current tab's adapter holds both current orders.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1 is the cancelled order, given the order asserted above.
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderStatusActivity.class.getName(), opened.getComponent().getClassName());
        // The status extra is the tab, 2 for current and 3 for finished, not the order's stored
        // status.
        assertEquals(2, opened.getIntExtra("status", 0));
        // Only the cancelled order carries the cancelled extra.
        assertTrue(opened.hasExtra("cancelled"));
        assertEquals(cancelled, ((MyOrders) opened.getParcelableExtra("order")).getId());

        Screens.click(orders.getView().findViewById(R.id.rbtn_finished));
        // Laid out again so holders exist for the finished tab's rows.
        list.layout(0, 0, 1000, 2000);
        Screens.click(list.findViewHolderForAdapterPosition(0).itemView);
        opened = shadowOf(main).getNextStartedActivity();
        assertEquals(3, opened.getIntExtra("status", 0));
        assertTrue(!opened.hasExtra("cancelled"));
    }
}
