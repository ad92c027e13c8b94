/*
 * Retrofit service for finishing an order: a multipart POST whose URL is given at call time, with
 * fifteen named text parts and one image part.
 */
package com.miterex.mahata_driver.RestApi;

import com.miterex.mahata_driver.Util.Constant;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface RetroClientInterface {
    @POST
    @Multipart
    @Headers("Accept: application/json")
    Call<ResponseBody> finishOrder(@Url String params,
                                  @Part(Constant.API_TOKEN) RequestBody API_TOKEN,
                                  @Part(Constant.CURRENT_DISTANCE) RequestBody current_distance_meter,
                                  @Part(Constant.EXPECTED_DISTANCE) RequestBody expected_distance_meter,
                                  @Part("air_filter_fees") RequestBody air_filter_fees,
                                  @Part("oil_filter_fees") RequestBody oil_filter_fees,
                                  @Part("recommended_oil_price") RequestBody recommended_oil_price,
                                  @Part("ac_filter_price") RequestBody ac_filter_price,
                                  @Part("gear_oil_price") RequestBody gear_oil_price,
                                  @Part("oil_id") RequestBody oil_id,
                                  @Part("oil_cleaner_price") RequestBody oil_cleaner_price,
                                  @Part("wipers_price") RequestBody wipers_price,
                                  @Part("discount_amount") RequestBody discount_amount,
                                  @Part("notes") RequestBody notes,
                                  @Part("maintenance_test_price") RequestBody maintenance_test_price,
                                  @Part("oil_quantity") RequestBody oil_quantity,
                                  @Part MultipartBody.Part image);


}
