package stubs.backend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.miterex.mahata_driver.Model.UserModel;
import com.miterex.mahata_driver.Util.Cache;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The backend stand-in for the tests: started once, on a free port of this machine, with the app's
 * settings pointed at it before the app's classes load.
 */
public final class TestBackend {

    public static final Backend backend;
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static int phones = 500000000;

    static {
        try {
            backend = new Backend(0);
            backend.start(0, true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mahata.endpoint", "http://127.0.0.1:" + backend.getListeningPort() + "/");
        System.setProperty("mahata.socket", "ws://127.0.0.1:" + backend.getListeningPort() + "/chat");
    }

    private TestBackend() {
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + backend.getListeningPort() + "/" + path;
    }

    /** A form request to the stand-in, as any client makes it; the answer's JSON, error or not. */
    public static JsonObject call(String method, String path, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        params.forEach(form::add);
        Request request = new Request.Builder().url(url("api/v1/" + path))
                .method(method, method.equals("GET") ? null : form.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return gson.fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new phone number each call, so tests never collide. */
    public static synchronized String newPhone() {
        return "+966" + (++phones);
    }

    /** Signs a driver up in English and gives it a password, the account not yet active: its user JSON. */
    public static JsonObject signUp(String name, String password) {
        String phone = newPhone();
        JsonObject user = call("POST", "driver/auth/signup", Map.of("name", name, "phone", phone,
                "email", phone.substring(1) + "@mail.example", "language", "en")).getAsJsonObject("data");
        call("POST", "driver/auth/password/email?name=" + phone.substring(1), Map.of());
        call("POST", "driver/auth/password/reset?reset_password_code=" + resetCode(phone), Map.of("password", password));
        return user;
    }

    /** The password reset code that the stand-in sent to a phone, as the driver reads it in the SMS. */
    public static synchronized String resetCode(String phone) {
        return String.valueOf(backend.byPhone(phone).resetCode);
    }

    /** Signs a driver up, activates the account and gives it a password: its user JSON with api_token. */
    public static JsonObject driver(String name, String password) {
        JsonObject user = signUp(name, password);
        call("PATCH", "driver/auth/active-account?api_token=" + token(user) + "&code=" + user.get("activation").getAsString(), Map.of());
        return call("POST", "driver/auth/signin", Map.of("phone", user.get("phone").getAsString(), "password", password))
                .getAsJsonObject("data");
    }

    /** A car of the user's: a 2019 Toyota Camry. */
    public static int car(JsonObject user) {
        return call("POST", "user/auth/car", Map.of("api_token", token(user), "model_id", "11", "year_id", "2019",
                "oil_type", "5W-30")).getAsJsonObject("data").get("id").getAsInt();
    }

    /** An oil change the user orders for tomorrow at 10, in Riyadh: its id. */
    public static int order(JsonObject user, int car) {
        return call("POST", "driver/auth/order", Map.of("api_token", token(user), "type", "1",
                "date", java.time.LocalDate.now().plusDays(1).toString(), "time", "10:00:00",
                "latitude", "24.7136", "longitude", "46.6753", "car_id", String.valueOf(car), "oil_id", "101"))
                .getAsJsonObject("data").get("id").getAsInt();
    }

    public static JsonObject accept(JsonObject driver, int order) {
        return call("POST", "driver/auth/order/accept/" + order, Map.of("api_token", token(driver)));
    }

    public static JsonObject finish(JsonObject driver, int order) {
        return call("POST", "driver/auth/order/finish/" + order, Map.of("api_token", token(driver),
                "current_distance_meter", "42000", "expected_distance_meter", "47000", "maintenance_test_price", "50",
                "recommended_oil_price", "240", "oil_quantity", "4", "oil_filter_fees", "30", "oil_id", "101",
                "notes", "Changed oil and filter"));
    }

    /** The order as the stand-in shows it to its customer. */
    public static synchronized JsonObject stored(int order) {
        Backend.Order kept = backend.order(String.valueOf(order));
        return backend.order(kept, backend.account(kept.customerId));
    }

    public static synchronized void cancel(int order) {
        backend.order(String.valueOf(order)).status = Backend.CANCELLED;
    }

    /** The language the server keeps for a user. */
    public static synchronized String language(JsonObject user) {
        return backend.account(user.get("id").getAsInt()).language;
    }

    /** Moves one of the user's notifications to another time. */
    public static synchronized void backdateNotification(JsonObject user, int index, java.time.LocalDateTime time) {
        JsonObject notification = backend.account(user.get("id").getAsInt()).notifications.get(index);
        notification.addProperty("created_at", time.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
    }

    /** Cuts the app off from the network until online(): each request fails with no answer. */
    public static void offline() {
        network(chain -> {
            throw new java.net.ConnectException("offline");
        });
    }

    /** Holds each of the app's answers back for a second, as a slow network does, until online(). */
    public static void slow() {
        network(chain -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        });
    }

    private static OkHttpClient appClient;

    private static void network(Interceptor interceptor) {
        appClient = AndroidNetworking.getClient();
        AndroidNetworking.initialize(null, appClient.newBuilder().addInterceptor(interceptor).build());
    }

    public static void online() {
        AndroidNetworking.initialize(null, appClient);
    }

    /** Stores the driver in the app's Cache, as logging in does. */
    public static void logIn(Context context, JsonObject user) {
        new Cache(context).SetUserData(gson.fromJson(user, UserModel.class));
    }

    public static String token(JsonObject user) {
        return user.get("api_token").getAsString();
    }

    /**
     * Runs the main looper until the condition holds, as answers arrive from other threads; its
     * clock moves on with the real one, so animations and delays run too.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending answers arrive and run for a while, for checks that nothing more happens. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
