/*
 * Robolectric tests of the chat rooms tab and the per-order chat screen, with the customer's side
 * played by a real OkHttp WebSocket in Party. parties creates a customer and a driver and logs the
 * driver into the app, and acceptedOrder places an order for the customer's car and has the driver
 * accept it, so each test builds its own orders. Screen contents are read by laying out a
 * RecyclerView at a fixed size and collecting its texts, and socket and server traffic is awaited
 * with TestBackend.waitFor.
 */
package com.miterex.mahata_driver.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;
import com.miterex.mahata_driver.socket.ChatRepo;
import com.miterex.mahata_driver.socket.MessageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.TestBackend;

/**
 * J27 and J28: the chat rooms, and the chat between the driver and the customer of an order.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static {
        TestBackend.url("");
    }

    /** The customer's side of a chat: what the customer's own app receives over the socket. */
    static class Party {
        /**
         * Appended on OkHttp's socket thread and read from the test thread, so a copy-on-write
         * list is used.
         */
        final List<String> received = new CopyOnWriteArrayList<>();
        final WebSocket socket;

        Party(JsonObject user, int order) {
            // The customer's token and the order id go in the query string of the address taken
            // from a system property.
            String url = System.getProperty("mahata.socket") + "?order_id=" + order + "&api_token=" + TestBackend.token(user);
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    // Only the text field of each incoming JSON frame is kept.
                    received.add(new Gson().fromJson(text, JsonObject.class).get("text").getAsString());
                }
            });
        }

        void say(String text) {
            int before = received.size();
            JsonObject message = new JsonObject();
            message.addProperty("text", text);
            socket.send(message.toString());
            // Returns only once the customer's socket has received something new after sending, so
            // the test does not move on before the server has answered.
            TestBackend.waitFor(() -> received.size() > before);
        }
    }

    private JsonObject customer;
    private JsonObject driver;

    private int acceptedOrder() {
        int order = TestBackend.order(customer, TestBackend.car(customer));
        TestBackend.accept(driver, order);
        return order;
    }

    private void parties() {
        customer = TestBackend.driver("Noura Customer", "secret1");
        driver = TestBackend.driver("Ahmad Driver", "secret1");
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);
    }

    private static ChatActivity chat(int order, boolean history) {
        Intent intent = new Intent().putExtra("order_id", order);
        if (history) intent.putExtra("history", true);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * A RecyclerView binds no rows until measured and laid out, so it is laid out at 1000 by 4000
     * before Screens.texts reads it.
     */
    private static List<String> shown(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.recycle_chat);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return Screens.texts(list);
    }

    @Test
    public void roomsListOrdersWithMessages() {
        parties();
        // Three accepted orders, but only two get a message, and one of those is then finished;
        // the silent one must not appear as a room.
        int current = acceptedOrder(), finished = acceptedOrder(), silent = acceptedOrder();
        new Party(customer, current).say("Where are you?");
        new Party(customer, finished).say("Thank you");
        TestBackend.finish(driver, finished);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabs)).getTabAt(MainActivity.CHATS).select();
        // Idling the main looper commits the tab's fragment transaction before the container is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment rooms = main.getSupportFragmentManager().findFragmentById(R.id.container);
        TestBackend.waitFor(() -> rooms.getView() != null && ((RecyclerView) rooms.getView().findViewById(R.id.recycle_orders)).getAdapter() != null);
        RecyclerView list = rooms.getView().findViewById(R.id.recycle_orders);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> texts = Screens.texts(list);
        assertTrue(texts.contains("Noura Customer #" + current) && texts.contains("Where are you?"));
        assertFalse(texts.contains("Noura Customer #" + silent));

        // The second room is the finished order, which opens in history mode.
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent opened = Screens.started(main, ChatActivity.class);
        assertEquals(finished, opened.getIntExtra("order_id", 0));
        assertTrue(opened.getBooleanExtra("history", false));

        // With the server unreachable, pausing and resuming reloads the rooms, and the progress
        // view must still end up hidden.
        TestBackend.offline();
        controller.pause().resume();
        TestBackend.waitFor(() -> rooms.getView().findViewById(R.id.progress).getVisibility() == View.GONE);
        TestBackend.online();
    }

    @Test
    public void driverAndCustomerExchangeMessages() {
        parties();
        int order = acceptedOrder();
        Party customerApp = new Party(customer, order);
        // Sent before the chat screen opens, so the screen must show it after connecting.
        customerApp.say("Please come before ten");

        ChatActivity chat = chat(order, false);
        TestBackend.waitFor(() -> Screens.text(chat, R.id.tv_network_state).equals("Connected")
                && shown(chat).contains("Please come before ten"));
        Screens.type(chat, R.id.et_message, "On my way");
        Screens.click(chat.findViewById(R.id.btn_send));
        TestBackend.waitFor(() -> customerApp.received.contains("On my way") && shown(chat).contains("On my way"));
        assertEquals("", Screens.text(chat, R.id.et_message));
        List<String> burst = new ArrayList<>();
        for (int i = 0; i < 12; i++) burst.add("Part " + i);
        // Twelve raw frames are sent back to back without waiting, and they must show in the order
        // sent.
        for (String text : burst) customerApp.socket.send("{\"text\":\"" + text + "\"}");
        TestBackend.waitFor(() -> shown(chat).containsAll(burst));
        assertEquals(burst, shown(chat).stream().filter(burst::contains).collect(Collectors.toList()));

        RecyclerView.Adapter<?> adapter = ((RecyclerView) chat.findViewById(R.id.recycle_chat)).getAdapter();
        // 14 rows: the customer's first message, the driver's reply and the twelve parts. View
        // type 1 is the customer's message and 0 the driver's, and the local store holds the same
        // 14.
        assertEquals(14, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(1));
        List<MessageDTO> stored = new ChatRepo(RuntimeEnvironment.getApplication(), order).observeChatHistoryChanges().blockingFirst();
        assertEquals(14, stored.size());

        // History mode shows the stored messages but disables typing and sending.
        ChatActivity history = chat(order, true);
        TestBackend.waitFor(() -> shown(history).contains("Part 11"));
        assertFalse(history.findViewById(R.id.et_message).isEnabled());
        assertFalse(history.findViewById(R.id.btn_send).isEnabled());
        // Close code 1000 is a normal closure.
        customerApp.socket.close(1000, null);
    }

    @Test
    public void chatOfAnotherDriversOrderDisconnects() {
        parties();
        // The order is never accepted by this driver, so the screen ends showing Disconnected with
        // input and send both disabled.
        int order = TestBackend.order(customer, TestBackend.car(customer));
        ChatActivity chat = chat(order, false);
        TestBackend.waitFor(() -> Screens.text(chat, R.id.tv_network_state).equals("Disconnected"));
        assertFalse(chat.findViewById(R.id.et_message).isEnabled() || chat.findViewById(R.id.btn_send).isEnabled());
    }
}
