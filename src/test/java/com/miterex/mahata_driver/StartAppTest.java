/*
 * Launches the app the way the launcher does, from SplashActivity, against the backend TestBackend
 * starts, and checks which screen the splash hands over to. Both tests share launch(): it builds
 * the splash, advances the main looper's clock so its delayed hand-off runs, starts the activity
 * it asked for, then lets network answers settle. In these tests, whether a driver is stored in
 * the app's Cache before launch decides between the login and main screens.
 */
package com.miterex.mahata_driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.miterex.mahata_driver.Activity.LoginActivity;
import com.miterex.mahata_driver.Activity.MainActivity;
import com.miterex.mahata_driver.Activity.SplashActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.TestBackend;

/**
 * J1, and the start command: the app starts as Android starts it (App, then the launcher's
 * SplashActivity) against the backend stand-in; the screen that opens is printed and drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    static {
        // Runs TestBackend's initializer, and so points the app at the backend, before any app
        // class loads.
        TestBackend.url("");
    }

    /** Runs the splash for its second and starts the screen it opens. */
    static Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric's main looper clock is paused, so only advancing it by 1000 ms runs work the
        // splash posted with a delay of up to that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Activity screen = Screens.next(splash);
        // Gives answers to requests that the new screen made at start time a chance to arrive and
        // run.
        TestBackend.settle();
        return screen;
    }

    @Test
    public void withoutAccountLoginOpens() throws IOException {
        Activity screen = launch();
        assertEquals(LoginActivity.class, screen.getClass());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        for (String text : Screens.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // The start.png system property overrides where the picture is written.
        File png = new File(System.getProperty("start.png", "target/start-screen.png"));
        Screens.draw(screen, png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    @Test
    public void activeDriverLandsOnMain() {
        // A stored, activated driver is what sends the splash to MainActivity instead of the login
        // screen.
        TestBackend.logIn(RuntimeEnvironment.getApplication(), TestBackend.driver("Samir Driver", "secret1"));
        assertEquals(MainActivity.class, launch().getClass());
    }
}
