/*
 * Robolectric tests of the main screen and what it leads to: the profile tab and logout, tab and
 * menu navigation, the language switch, privacy and about texts, the contact form and the
 * notifications list. Each test first logs a new account into the app through loggedIn, then
 * builds MainActivity or a sub-screen and reads its views through Screens helpers, while
 * TestBackend supplies server data and lets tests slow the server, backdate notifications or
 * inspect what it received. Tab changes go through shown, which selects the tab and idles the main
 * looper so the fragment transaction is committed before the container is read. Dialogs are
 * answered through confirm, which presses the positive button of the latest AlertDialog.
 */
package com.miterex.mahata_driver.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Fragment.CarsFragment;
import com.miterex.mahata_driver.Fragment.ChatRoomsFragment;
import com.miterex.mahata_driver.Fragment.HomeFragment;
import com.miterex.mahata_driver.Fragment.OrdersFragment;
import com.miterex.mahata_driver.Fragment.ProfileFragment;
import com.miterex.mahata_driver.Fragment.SettingsFragment;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;
import com.miterex.mahata_driver.Util.Cache;
import com.miterex.mahata_driver.socket.ChatRepo;
import com.miterex.mahata_driver.socket.MessageDTO;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.TestBackend;

/**
 * J7 to J13: profile and log out, the main screen, language, privacy, about, contact,
 * notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static {
        TestBackend.url("");
    }

    private final Cache cache = new Cache(RuntimeEnvironment.getApplication());

    private JsonObject loggedIn(String name) {
        JsonObject driver = TestBackend.driver(name, "secret1");
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);
        return driver;
    }

    /**
     * Every MainActivity built here passes through TestBackend.settle before being returned, so
     * callers read it without their own wait.
     */
    private static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestBackend.settle();
        return main;
    }

    private static Fragment shown(MainActivity main, int tab) {
        main.tabs.getTabAt(tab).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Also checks that the negative button has no background tint list of its own.
        assertNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getBackgroundTintList());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileShowsDriverAndLogsOut() {
        JsonObject driver = loggedIn("Majed Driver");
        // One stored chat message for order 5 lets the test see logout clear local chat history;
        // the insert runs on its own thread and the test waits until the stream shows it.
        ChatRepo repo = new ChatRepo(RuntimeEnvironment.getApplication(), 5);
        MessageDTO stored = new MessageDTO();
        stored.setLocalId("m1");
        stored.setConsultationId(5);
        new Thread(() -> repo.inserMessages(Collections.singletonList(stored))).start();
        TestBackend.waitFor(() -> repo.observeChatHistoryChanges().blockingFirst().size() == 1);

        MainActivity main = main(new Intent());
        Fragment profile = shown(main, MainActivity.PROFILE);
        assertTrue(Screens.texts(profile.getView()).containsAll(
                List.of("Majed Driver", driver.get("phone").getAsString(), driver.get("email").getAsString())));

        // Logging out after confirming opens LoginActivity, clears the cache login, makes the
        // server reject the old token with an Unauthenticated error, and empties the stored chat
        // messages.
        Screens.click(profile.getView().findViewById(R.id.btn_logout));
        confirm();
        Screens.started(main, LoginActivity.class);
        assertFalse(cache.IfLogged());
        assertTrue(TestBackend.call("GET", "driver/auth/car?api_token=" + TestBackend.token(driver), Map.of())
                .getAsJsonArray("errors").get(0).getAsJsonObject().get("message").getAsString().startsWith("Unauthenticated"));
        TestBackend.waitFor(() -> repo.observeChatHistoryChanges().blockingFirst().isEmpty());
    }

    @Test
    public void mainReachesEverySection() {
        loggedIn("Nasser Driver");
        MainActivity main = main(new Intent());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        Class<?>[] sections = {HomeFragment.class, OrdersFragment.class, ChatRoomsFragment.class, CarsFragment.class,
                ProfileFragment.class, SettingsFragment.class};
        // Tabs are visited from last to first: the screen starts on tab 0, so every selection is a
        // real change, including the final return to tab 0; the tab index is each section's place
        // in the array.
        for (int tab = sections.length - 1; tab >= 0; tab--) {
            assertEquals(sections[tab], shown(main, tab).getClass());
        }
        // The two toolbar menu items open the notifications and profile-edit screens.
        shadowOf(main).clickMenuItem(R.id.action_notifications);
        Screens.started(main, NotificationsActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_edit_profile);
        Screens.started(main, UpdateUserProfile.class);

        // A frag extra of orders opens the main screen straight on the orders tab.
        MainActivity toOrders = main(new Intent().putExtra("frag", "orders"));
        assertTrue(toOrders.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OrdersFragment);
    }

    @Test
    public void languageSwitchesToArabic() {
        JsonObject driver = loggedIn("Turki Driver");
        // Starting from English, the language row and its confirmation switch to Arabic: the cache
        // and the server both hold ar and MainActivity is restarted.
        cache.SetLanguage("en");
        MainActivity main = main(new Intent());
        Fragment settings = shown(main, MainActivity.SETTINGS);
        Screens.click(settings.getView().findViewById(R.id.tv_language));
        confirm();
        Intent restart = Screens.started(main, MainActivity.class);
        assertEquals("ar", cache.GetLanguage());
        assertEquals("ar", TestBackend.language(driver));

        // The restarted screen shows the Arabic tab label, and in this language the finished
        // button is the first child of the orders radio group.
        MainActivity arabic = Screens.start(restart);
        assertEquals("الرئيسية", arabic.tabs.getTabAt(0).getText().toString());
        Fragment orders = shown(arabic, MainActivity.ORDERS);
        RadioGroup tabs = orders.getView().findViewById(R.id.radioGroup1);
        assertEquals(R.id.rbtn_finished, tabs.getChildAt(0).getId());
        assertEquals("المنتهية", Screens.texts(tabs).get(0));
    }

    @Test
    public void languageAnswerAfterTheScreenTurnsStillSwitches() {
        loggedIn("Fawaz Driver");
        cache.SetLanguage("en");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.settle();
        Fragment settings = shown(controller.get(), MainActivity.SETTINGS);
        // With the server slowed, the screen is recreated after confirming, before the language
        // answer arrives; the answer must still restart MainActivity and store ar.
        TestBackend.slow();
        Screens.click(settings.getView().findViewById(R.id.tv_language));
        confirm();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.recreate();
        Screens.started(controller.get(), MainActivity.class);
        assertEquals("ar", cache.GetLanguage());
    }

    @Test
    public void privacyAndAboutInTheAppLanguage() {
        loggedIn("Hamad Driver");
        cache.SetLanguage("en");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // Both texts are fetched for the cache language, so switching the cache to ar and opening
        // the screens again gives the Arabic texts.
        TestBackend.waitFor(() -> Screens.text(privacy, R.id.about_text).startsWith("We keep your name"));
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TestBackend.waitFor(() -> Screens.text(about, R.id.about_text).startsWith("Mahata brings oil changes"));

        cache.SetLanguage("ar");
        PrivacyActivity arabicPrivacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        TestBackend.waitFor(() -> Screens.text(arabicPrivacy, R.id.about_text).startsWith("نحتفظ باسمك"));
        AboutUsActivity arabicAbout = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TestBackend.waitFor(() -> Screens.text(arabicAbout, R.id.about_text).startsWith("محطة تقدم"));
    }

    @Test
    public void contactUsSendsMessage() {
        loggedIn("Yousef Driver");
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // The support phone arrives from the server; an empty message is refused locally, and a
        // sent one finishes the screen and adds one message on the backend.
        TestBackend.waitFor(() -> Screens.text(contact, R.id.tv_phone).equals("+966500000000"));
        Screens.click(contact.findViewById(R.id.btn_send));
        assertEquals("Write your message first", Screens.snackbar(contact.main_content));
        int before = TestBackend.backend.contactMessages().size();

        Screens.type(contact, R.id.et_message, "The app shows the wrong slot");
        Screens.click(contact.findViewById(R.id.btn_send));
        TestBackend.waitFor(contact::isFinishing);
        assertEquals(before + 1, TestBackend.backend.contactMessages().size());
    }

    @Test
    public void notificationsGroupedByDay() {
        // A zone where it is now 14 o'clock, so that two hours ago was in the 12 o'clock hour.
        Instant now = Instant.now();
        // The offset is 14 minus the UTC hour: at 03 UTC it is +11, at 20 UTC it is -6, and every
        // hour gives an offset from -9 to +14, inside ZoneOffset's range.
        ZoneOffset zone = ZoneOffset.ofHours(14 - now.atOffset(ZoneOffset.UTC).getHour());
        // The JVM default zone is shared by all tests, so it is saved here and restored in
        // finally.
        TimeZone kept = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        try {
            // The logged-in user owns the car and both orders while a second driver accepts them
            // and finishes the first; notifications 0, 1 and 2 are then moved to the day before
            // the month starts, the first of the month and two hours ago.
            JsonObject customer = loggedIn("Bader Customer");
            JsonObject driver = TestBackend.driver("Waleed Driver", "secret1");
            int car = TestBackend.car(customer);
            int first = TestBackend.order(customer, car);
            int second = TestBackend.order(customer, car);
            TestBackend.accept(driver, first);
            TestBackend.accept(driver, second);
            TestBackend.finish(driver, first);
            LocalDateTime today = LocalDateTime.ofInstant(now, zone);
            LocalDate monthStart = today.toLocalDate().withDayOfMonth(1);
            TestBackend.backdateNotification(customer, 0, monthStart.minusDays(1).atTime(9, 0));
            TestBackend.backdateNotification(customer, 1, monthStart.atTime(9, 0));
            TestBackend.backdateNotification(customer, 2, today.minusHours(2));

            NotificationsActivity notifications = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
            RecyclerView list = notifications.findViewById(R.id.recycler_notifications);
            TestBackend.waitFor(() -> list.getAdapter() != null);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            List<String> headings = new ArrayList<>();
            // Rows of view type 0 are day headings; their texts are gathered in list order.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (list.getAdapter().getItemViewType(i) == 0) {
                    headings.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
                }
            }
            // Headings read day, full month name, weekday and year in English.
            DateTimeFormatter heading = DateTimeFormatter.ofPattern("dd MMMM, EEEE, yyyy", Locale.ENGLISH);
            List<String> days = new ArrayList<>(List.of(monthStart.minusDays(1).format(heading), monthStart.format(heading)));
            // When today is the first of the month the last two notifications share a day, so only
            // two headings are expected.
            if (!today.toLocalDate().equals(monthStart)) days.add(today.format(heading));
            assertEquals(days, headings);
            List<String> texts = Screens.texts(list);
            assertTrue(texts.contains("Waleed Driver: your order was finished"));
            assertTrue(texts.contains("3 hours ago"));

            // Tapping the row at position 1 opens MainActivity on the orders tab.
            Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
            Intent opened = shadowOf(notifications).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("orders", opened.getStringExtra("frag"));
        } finally {
            TimeZone.setDefault(kept);
        }
    }
}
