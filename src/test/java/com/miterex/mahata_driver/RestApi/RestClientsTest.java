/*
 * Exercises two of the app's Retrofit calls end to end against the in-process backend that
 * TestBackend starts: one finishes an order with an uploaded photo, the other updates a driver's
 * profile with an image. Each test first builds its accounts and order through TestBackend's form
 * calls. It then makes the app's call synchronously with execute() and checks the HTTP code and
 * what the backend kept.
 */
package com.miterex.mahata_driver.RestApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import stubs.backend.TestBackend;

/**
 * J20 and J26: the two public Retrofit calls, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientsTest {

    static {
        // Touching TestBackend here runs its static initializer, which starts the backend and sets
        // the endpoint properties, before this class's tests load the app's client classes.
        TestBackend.url("");
    }

    @Test
    public void retroClientFinishesOrderWithPhoto() throws Exception {
        JsonObject customer = TestBackend.driver("Imad Customer", "secret1");
        JsonObject driver = TestBackend.driver("Hani Driver", "secret1");
        int order = TestBackend.order(customer, TestBackend.car(customer));
        // The order is accepted by the driver before the finish call, which is made with that same
        // driver's token.
        TestBackend.accept(driver, order);
        File photo = File.createTempFile("engine", ".jpg");
        // Four bytes give the photo path a real file with content to upload.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});

        Response<ResponseBody> response = RetroClient.getInstance().finishOrder(TestBackend.token(driver), order,
                "30500", "35500", "45", "4", "30", "20", "240", "", "", "11", "101", "", "", "10", "Done", photo.getPath()).execute();
        assertEquals(200, response.code());
        JsonObject done = TestBackend.stored(order);
        assertEquals(2, done.get("status").getAsInt());
        assertEquals("30500", done.get("current_distance_meter").getAsString());
        assertEquals("325.00", done.get("total_price").getAsString());
        // The backend must hold a file under the name it recorded as the maintenance photo, which
        // shows the upload reached it.
        assertNotNull(TestBackend.backend.file(done.get("maintenance_photo").getAsString()));
    }

    @Test
    public void apiClientUpdateReachesItsPath() throws Exception {
        JsonObject driver = TestBackend.driver("Kareem Driver", "secret1");
        MediaType text = MediaType.parse("text/plain");
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", "me.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{9, 9}));
        Response<ResponseBody> response = ApiClient.getClient().create(ApiInterface.class).Update(
                RequestBody.create(text, "Kareem Al Otaibi"), RequestBody.create(text, driver.get("phone").getAsString()),
                RequestBody.create(text, "kareem@mail.example"), RequestBody.create(text, TestBackend.token(driver)), image).execute();
        assertEquals(200, response.code());
        // The body can be read only once, so it is parsed straight into JSON; the updated user
        // sits under data.
        JsonObject user = new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
        assertEquals("Kareem Al Otaibi", user.get("name").getAsString());
        assertNotNull(TestBackend.backend.file(user.get("image").getAsString()));
    }
}
