/*
 * Sends the finish-order request. A singleton, created on the first getInstance call, holds a
 * Retrofit service for RetroClientInterface. finishOrder turns its string arguments into multipart
 * text parts, adds an optional image file part and posts them to the finish URL for the given
 * order id. The caller gets back an unexecuted Call and chooses to run it synchronously or enqueue
 * it.
 */
package com.miterex.mahata_driver.RestApi;

import com.miterex.mahata_driver.Util.URLS;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class RetroClient {
    private static RetroClient instance = null;

    private RetroClientInterface mainClientInterface;

    private RetroClient() {
        // Unlike ApiClient, this Retrofit uses a default OkHttp client, with no logging or custom
        // timeouts.
        mainClientInterface = new Retrofit.Builder()
                .baseUrl(URLS.EndPoint)
                .build().create(RetroClientInterface.class);
    }

    public static RetroClient getInstance() {
        if (instance == null) {
            instance = new RetroClient();
        }
        return instance;
    }


    /**
     * Each string argument except image becomes a form-data text part. image is a local file path
     * and must not be null, because getUserImagePart calls trim on it.
     */
    public Call<ResponseBody> finishOrder(String apiTokenS, int orderId, String current_distance_meterS, String expected_distance_meterS, String maintenance_test_priceS, String oil_quantityS , String oil_filter_feesS, String air_filter_feesS, String recommended_oil_priceS, String ac_filter_priceS, String gear_oil_priceS, String Model_IdS, String oil_idS, String oil_cleaner_priceS, String wipers_priceS, String discount_amountS, String notesS, String image) {

        RequestBody apiToken = RequestBody.create(MediaType.parse("multipart/form-data"), apiTokenS);
        RequestBody current_distance_meter = RequestBody.create(MediaType.parse("multipart/form-data"), current_distance_meterS);
        RequestBody expected_distance_meter = RequestBody.create(MediaType.parse("multipart/form-data"), expected_distance_meterS);
        RequestBody maintenance_test_price = RequestBody.create(MediaType.parse("multipart/form-data"), maintenance_test_priceS);
        RequestBody oil_quantity = RequestBody.create(MediaType.parse("multipart/form-data"), oil_quantityS);
        RequestBody oil_filter_fees = RequestBody.create(MediaType.parse("multipart/form-data"), oil_filter_feesS);
        RequestBody air_filter_fees = RequestBody.create(MediaType.parse("multipart/form-data"), air_filter_feesS);
        RequestBody recommended_oil_price = RequestBody.create(MediaType.parse("multipart/form-data"), recommended_oil_priceS);
        RequestBody ac_filter_price = RequestBody.create(MediaType.parse("multipart/form-data"), ac_filter_priceS);
        RequestBody gear_oil_price = RequestBody.create(MediaType.parse("multipart/form-data"), gear_oil_priceS);
        RequestBody Model_Id = RequestBody.create(MediaType.parse("multipart/form-data"), Model_IdS);
        RequestBody oil_id = RequestBody.create(MediaType.parse("multipart/form-data"), oil_idS);
        RequestBody oil_cleaner_price = RequestBody.create(MediaType.parse("multipart/form-data"), oil_cleaner_priceS);
        RequestBody wipers_price = RequestBody.create(MediaType.parse("multipart/form-data"), wipers_priceS);
        RequestBody discount_amount = RequestBody.create(MediaType.parse("multipart/form-data"), discount_amountS);
        RequestBody notes = RequestBody.create(MediaType.parse("multipart/form-data"), notesS);

        // A blank path gives a null part, which Retrofit leaves out of the request, so the order
        // is finished without an image.
        MultipartBody.Part image_file = getUserImagePart(image);

        // Arguments are matched to the interface by position, not by name, so their order here
        // must follow RetroClientInterface, whose @Part names set the field names. For orderId 42
        // the URL is FINISH_ORDER followed by /42; as an absolute @Url it replaces the base URL.
        return mainClientInterface.finishOrder(URLS.FINISH_ORDER+'/'+orderId,
                apiToken,
                current_distance_meter,
                expected_distance_meter,
                air_filter_fees,
                oil_filter_fees,
                recommended_oil_price,
                ac_filter_price,
                gear_oil_price,
                oil_id,
                oil_cleaner_price,
                wipers_price,
                discount_amount,
                notes,
                maintenance_test_price,
                oil_quantity,
                image_file);
    }


    private MultipartBody.Part getUserImagePart(String image_path) {
        // A path of only spaces, such as three blanks, counts as empty after trim.
        if (!image_path.trim().isEmpty()) {
            File file = new File(image_path);
            // The file is read when the request body is written, not here, so a missing file fails
            // only once the call runs.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // Sent under the field name image with the file's own name; for example, a path ending
            // in photo.jpg uploads as photo.jpg.
            return MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        } else {
            return null;
        }
    }
}
