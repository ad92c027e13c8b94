/*
 * Feeds data messages straight into FCMService.onMessageReceived and inspects what Robolectric's
 * notification manager recorded. Each notification is found by its body text, and its content
 * PendingIntent is unwrapped into the intent it would launch; that intent's target and extras show
 * where a tap leads. One test logs an activated driver in, checks message types against screens,
 * and checks that notifications pile up. The other checks that neither a logged-out user nor a
 * signed-up but unactivated one gets any.
 */
package com.miterex.mahata_driver.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Activity.ChatActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.NotificationsActivity;
import com.miterex.mahata_driver.Util.Cache;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.TestBackend;

/**
 * J29: a data message becomes a system notification for a logged-in, active driver, and opens the
 * screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {

    static {
        TestBackend.url("");
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own service; the manager it
     * records in is the application's.
     */
    private final FCMService service = Robolectric.setupService(FCMService.class);
    private final NotificationManager notifications =
            (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    /** Pushes a message, and opens the notification that shows its body. */
    private Intent pushAndOpen(Map<String, String> data) {
        service.onMessageReceived(new RemoteMessage(data));
        return open(data.get("body"));
    }

    /** Opens the notification that shows a body. */
    private Intent open(String body) {
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            // The first notification whose text equals the body is taken, so bodies within a test
            // are kept distinct.
            if (body.equals(shadowOf(shown).getContentText().toString())) {
                // getSavedIntent gives the intent the PendingIntent was made from, which is what
                // tapping would start.
                return shadowOf(shown.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no notification shows " + body);
    }

    @Test
    public void activeDriverGetsNotificationsThatOpenTheirScreens() {
        TestBackend.logIn(RuntimeEnvironment.getApplication(), TestBackend.driver("Majid Driver", "secret1"));
        service.onMessageReceived(new RemoteMessage(Map.of("body", "New message on order #28", "type", "4", "order_id", "28")));
        service.onMessageReceived(new RemoteMessage(Map.of("body", "New message on order #29", "type", "4", "order_id", "29")));
        // Opening the older chat notification after a second one was posted shows that each keeps
        // its own order_id, 28 here, and was not overwritten.
        Intent chat = open("New message on order #28");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(28, chat.getIntExtra("order_id", 0));
        Intent orders = pushAndOpen(Map.of("body", "Your order was accepted", "type", "1"));
        assertEquals(MainActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("orders", orders.getStringExtra("frag"));
        // Type 712 leads to the orders tab, as type 1 does.
        assertEquals("orders", pushAndOpen(Map.of("body", "New order near you", "type", "712")).getStringExtra("frag"));
        // A type with no screen of its own, 9 here, falls back to NotificationsActivity.
        Intent other = pushAndOpen(Map.of("body", "Welcome to Mahata", "type", "9"));
        assertEquals(NotificationsActivity.class.getName(), other.getComponent().getClassName());
        for (int i = 0; i < 25; i++) service.onMessageReceived(new RemoteMessage(Map.of("body", "New order " + i, "type", "712")));
        // Five notifications were posted above (two chats, then types 1, 712 and 9); these 25 more
        // make 30, so none replaced another.
        assertEquals(30, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void nobodyElseGetsOne() {
        // Nobody is logged in yet, so this message must leave no notification.
        service.onMessageReceived(new RemoteMessage(Map.of("body", "Your order was accepted", "type", "1")));
        // Signing up without activation gives an account that is logged in but not active.
        JsonObject signedUp = TestBackend.call("POST", "driver/auth/signup", Map.of("name", "Not Active",
                "phone", TestBackend.newPhone(), "email", "not.active@mail.example")).getAsJsonObject("data");
        TestBackend.logIn(RuntimeEnvironment.getApplication(), signedUp);
        assertTrue(new Cache(RuntimeEnvironment.getApplication()).IfLogged());
        service.onMessageReceived(new RemoteMessage(Map.of("body", "Your order was accepted", "type", "1")));
        // Zero covers both messages: the logged-out one and the inactive one.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
