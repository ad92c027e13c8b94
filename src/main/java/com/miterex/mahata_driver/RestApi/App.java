/*
 * Application subclass that, when the process starts, sets up the AndroidNetworking client, the
 * Picasso singleton and Timber logging, in that order, before any activity runs.
 */
package com.miterex.mahata_driver.RestApi;

import android.app.Application;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.miterex.mahata_driver.Util.logging.ReleaseLogTree;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // As a network interceptor, the BODY-level logger sees each request as it goes on the
        // wire, redirects and retries included; connect, read and write each time out after 20
        // seconds.
        OkHttpClient okClient = new OkHttpClient().newBuilder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS).addNetworkInterceptor(logging).build();
        AndroidNetworking.initialize(getApplicationContext(), okClient);
        setupPicasso();
        setupTimberTree();
    }

    /**
     * Picasso finds its context through a content provider, which not every host starts.
     */
    private void setupPicasso() {
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // Picasso throws IllegalStateException when a singleton is already set; keeping the
            // existing one lets onCreate go on to plant the Timber tree.
            Log.d("appLog", "Picasso already set up");
        }
    }

    private void setupTimberTree() {
        // onCreate runs once per process, so one tree is planted, and every Timber call goes to
        // ReleaseLogTree.
        Timber.plant(new ReleaseLogTree());
        Log.d("appLog", "ReleaseVersion");
    }
}
