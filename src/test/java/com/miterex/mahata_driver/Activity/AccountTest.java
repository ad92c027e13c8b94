/*
 * Robolectric tests drive the login, sign-up, activation, password-reset and profile-edit screens
 * against TestBackend, typing and clicking through the Screens helpers. Each test creates its own
 * account on the backend. Local validation and server errors are checked as snackbar texts, and
 * the backend is switched offline and back online to reach the no-connection path. Asynchronous
 * replies are awaited with TestBackend.waitFor. Results are read from the Cache, from the Intents
 * the screens start, and from fresh server calls.
 */
package com.miterex.mahata_driver.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.miterex.mahata_driver.R;
import com.miterex.mahata_driver.Screens;
import com.miterex.mahata_driver.Util.Cache;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.TestBackend;

/**
 * J2 to J6: log in, sign up, activate, forgot password, edit profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static {
        TestBackend.url("");
    }

    /**
     * Built on the Robolectric application, it reads the values the screens under test save
     * through their own Cache.
     */
    private final Cache cache = new Cache(RuntimeEnvironment.getApplication());

    private static LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static String phoneOf(JsonObject user) {
        return user.get("phone").getAsString();
    }

    @Test
    public void logIn() {
        JsonObject driver = TestBackend.driver("Omar Driver", "secret1");
        LoginActivity login = login();
        // With the phone field empty the click is refused before any request, so the snackbar can
        // be checked at once without waiting.
        Screens.click(login.findViewById(R.id.btn_login));
        assertEquals("Enter your phone number", Screens.snackbar(login.main_content));

        Screens.type(login, R.id.et_user_phone, phoneOf(driver));
        Screens.type(login, R.id.et_password, "wrong-password");
        Screens.click(login.findViewById(R.id.btn_login));
        // A wrong password is only known after the server replies, hence the wait; the cache must
        // still report no login.
        TestBackend.waitFor(() -> "The phone or the password is wrong.".equals(Screens.snackbar(login.main_content)));
        assertFalse(cache.IfLogged());

        Screens.type(login, R.id.et_password, "secret1");
        Screens.click(login.findViewById(R.id.btn_login));
        // Finishing the login screen marks success; the cache then holds the server's id and name
        // for the driver and MainActivity is the next screen.
        TestBackend.waitFor(login::isFinishing);
        assertEquals(driver.get("id").getAsInt(), cache.GetUserId());
        assertEquals("Omar Driver", cache.GetUserName());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountNotYetActiveLogsInToActivation() {
        // An account that is signed up but not activated: logging in with it opens the activation
        // screen with the account's code in the Code extra and, unlike a full login, leaves
        // LoginActivity open.
        JsonObject user = TestBackend.signUp("Late Driver", "secret1");
        LoginActivity login = login();
        Screens.type(login, R.id.et_user_phone, phoneOf(user));
        Screens.type(login, R.id.et_password, "secret1");
        Screens.click(login.findViewById(R.id.btn_login));
        Intent activation = Screens.started(login, UserActivitationActivity.class);
        assertEquals(user.get("activation").getAsInt(), activation.getIntExtra("Code", 0));
        assertFalse(login.isFinishing());
    }

    @Test
    public void signUpThenActivate() {
        JsonObject taken = TestBackend.driver("Taken Phone", "secret1");
        LoginActivity login = login();
        Screens.click(login.findViewById(R.id.tv_sign_up));
        SignUpActivity signUp = Screens.next(login);
        assertEquals("+966 ", Screens.text(signUp, R.id.et_user_phone));
        // Text typed without the prefix is not kept: the field still shows only the prefix
        // afterwards.
        Screens.type(signUp, R.id.et_user_phone, "512");
        assertEquals("+966 ", Screens.text(signUp, R.id.et_user_phone));

        Screens.type(signUp, R.id.et_full_name, "Ali");
        Screens.click(signUp.findViewById(R.id.btn_create_account));
        assertEquals("The name is too short", Screens.snackbar(signUp.main_content));

        Screens.type(signUp, R.id.et_full_name, "Khalid Driver");
        // The taken number's first four characters are swapped for the field's prefix; the server
        // answers with the duplicate error, so this is the same number in the form the field
        // takes.
        Screens.type(signUp, R.id.et_user_phone, "+966 " + phoneOf(taken).substring(4));
        Screens.type(signUp, R.id.et_user_email, "khalid@mail.example");
        Screens.click(signUp.findViewById(R.id.btn_create_account));
        TestBackend.waitFor(() -> "The phone has already been taken.".equals(Screens.snackbar(signUp.main_content)));

        String phone = TestBackend.newPhone();
        Screens.type(signUp, R.id.et_user_phone, "+966 " + phone.substring(4));
        // Offline, the same submit shows the no-connection snackbar; back online, the unchanged
        // form goes through and opens the activation screen.
        TestBackend.offline();
        Screens.click(signUp.findViewById(R.id.btn_create_account));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.snackbar(signUp.main_content)));
        TestBackend.online();
        Screens.click(signUp.findViewById(R.id.btn_create_account));
        TestBackend.waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        int code = shadowOf(signUp).peekNextStartedActivity().getIntExtra("Code", 0);
        // The code travels in the next screen's Code extra and is at least 1000, and the cache
        // already holds the new phone in the backend's form rather than with the field's prefix.
        assertTrue(code >= 1000);
        assertEquals(phone, cache.GetUserPhone());

        UserActivitationActivity activation = Screens.next(signUp);
        TestBackend.settle();
        // A wrong code in the same range: 4321 becomes 4322, while 9999 wraps to 1000 so the value
        // never grows to five digits. It and an eleven-digit entry both get the same local
        // refusal.
        Screens.type(activation, R.id.et_user_phone, String.valueOf(code == 9999 ? 1000 : code + 1));
        Screens.click(activation.findViewById(R.id.btn_reset));
        assertEquals("make sure from code", Screens.snackbar(activation.main_content));
        Screens.type(activation, R.id.et_user_phone, "12345678901");
        Screens.click(activation.findViewById(R.id.btn_reset));
        assertEquals("make sure from code", Screens.snackbar(activation.main_content));

        // The call link starts an ACTION_DIAL intent with a tel: URI, which only opens the dialer
        // with the number filled in.
        Screens.click(activation.findViewById(R.id.tv_call));
        Intent dial = shadowOf(activation).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+966500000000"), dial.getData());

        // Resending replaces the public Code field, so the test waits until it differs from the
        // first code and types the new one.
        Screens.click(activation.findViewById(R.id.tv_resend));
        TestBackend.waitFor(() -> activation.Code != code);
        Screens.type(activation, R.id.et_user_phone, String.valueOf(activation.Code));
        TestBackend.offline();
        Screens.click(activation.findViewById(R.id.btn_reset));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.snackbar(activation.main_content)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.online();
        Screens.click(activation.findViewById(R.id.btn_reset));
        // Success finishes the activation screen and also the login screen kept open earlier,
        // marks the user active in the cache and starts MainActivity.
        TestBackend.waitFor(activation::isFinishing);
        assertTrue(cache.IfUserActive());
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPassword() {
        JsonObject driver = TestBackend.driver("Fahad Driver", "old-secret");
        LoginActivity login = login();
        Screens.click(login.findViewById(R.id.tv_forget_password));
        ForgetPasswordActivity forget = Screens.next(login);
        // The phone is entered without its first character; the reset request still goes through
        // once online.
        Screens.type(forget, R.id.et_user_phone, phoneOf(driver).substring(1));
        TestBackend.offline();
        Screens.click(forget.findViewById(R.id.btn_reset));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.snackbar(forget.layout_main)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestBackend.online();
        Screens.click(forget.findViewById(R.id.btn_reset));
        TestBackend.waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);

        // The code comes by SMS only; the server checks it when the new password is saved.
        ForgetPassworVerifiyActivity verify = Screens.next(forget);
        // Any code opens the password screen, so the wrong one is only caught after saving; the
        // test then goes back to the same verify screen and enters the backend's real code.
        Screens.type(verify, R.id.et_user_phone, "12345678901");
        Screens.click(verify.findViewById(R.id.btn_reset));
        ChangePasswordActivity wrong = Screens.next(verify);
        Screens.type(wrong, R.id.et_password, "new-secret");
        Screens.click(wrong.findViewById(R.id.btn_save));
        TestBackend.waitFor(() -> "The reset code is wrong.".equals(Screens.snackbar(wrong.main_content)));
        Screens.type(verify, R.id.et_user_phone, TestBackend.resetCode(phoneOf(driver)));
        Screens.click(verify.findViewById(R.id.btn_reset));

        ChangePasswordActivity change = Screens.next(verify);
        Screens.click(change.findViewById(R.id.btn_save));
        assertEquals("Enter the password", Screens.snackbar(change.main_content));
        Screens.type(change, R.id.et_password, "new-secret");
        Screens.click(change.findViewById(R.id.btn_save));
        TestBackend.waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        Intent toLogin = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A direct sign-in with the new password proves the server stored it: it returns the same
        // driver id.
        JsonObject signedIn = TestBackend.call("POST", "driver/auth/signin",
                Map.of("phone", phoneOf(driver), "password", "new-secret"));
        assertEquals(driver.get("id"), signedIn.getAsJsonObject("data").get("id"));
    }

    @Test
    public void editProfile() {
        JsonObject driver = TestBackend.driver("Saad Driver", "secret1");
        // logIn puts the driver into the app's stored state without the login screen, and the form
        // opens with the driver's name.
        TestBackend.logIn(RuntimeEnvironment.getApplication(), driver);
        UpdateUserProfile edit = Robolectric.buildActivity(UpdateUserProfile.class).setup().get();
        assertEquals("Saad Driver", Screens.text(edit, R.id.et_full_name));

        // A single four-letter name is refused, then an email without an at sign, both locally and
        // without waiting.
        Screens.type(edit, R.id.et_full_name, "Saad");
        Screens.click(edit.findViewById(R.id.btn_save));
        assertEquals("The name is too short", Screens.snackbar(edit.main_content));
        Screens.type(edit, R.id.et_full_name, "Saad Al Harbi");
        Screens.type(edit, R.id.et_user_email, "saad-at-mail");
        Screens.click(edit.findViewById(R.id.btn_save));
        assertEquals("Enter a valid email", Screens.snackbar(edit.main_content));

        Screens.type(edit, R.id.et_user_email, "saad@mail.example");
        TestBackend.offline();
        Screens.click(edit.findViewById(R.id.btn_save));
        TestBackend.waitFor(() -> "No connection to the server".equals(Screens.snackbar(edit.main_content)));
        TestBackend.online();
        Screens.click(edit.findViewById(R.id.btn_save));
        TestBackend.waitFor(edit::isFinishing);
        assertEquals("Saad Al Harbi", cache.GetUserName());
        assertEquals("saad@mail.example", cache.GetUserEmail());
        JsonObject onServer = TestBackend.call("POST", "driver/auth/signin",
                Map.of("phone", phoneOf(driver), "password", "secret1")).getAsJsonObject("data");
        assertEquals("Saad Al Harbi", onServer.get("name").getAsString());
    }
}
