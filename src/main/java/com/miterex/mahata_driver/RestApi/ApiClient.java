/*
 * Builds one shared Retrofit instance on the first getClient call and returns that same instance
 * on every later call. It runs over an OkHttp client that logs through Android's error log.
 */
package com.miterex.mahata_driver.RestApi;

import android.util.Log;

import com.androidnetworking.interceptors.HttpLoggingInterceptor;
import com.miterex.mahata_driver.Util.URLS;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiClient {

    private static Retrofit request;

    public static Retrofit getClient() {
        if (request == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(
                    new HttpLoggingInterceptor.Logger() {
                        @Override
                        public void log(String message) {
                            Log.e("ERROR", message);
                        }
                    }
            );
            // bodies carry the api token, so only headers are logged
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            // Connect, read and write each wait at most 20 seconds, and a failed connection is not
            // retried, so the caller sees the failure at once.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(false)
                    .build();

            // No converter factory is added, so services built from this instance can only use
            // Retrofit's built-in body types such as ResponseBody and RequestBody.
            request = new Retrofit.Builder()
                    .client(client)
                    .baseUrl(URLS.EndPoint)
                    .build();

        }
        return request;
    }

}
