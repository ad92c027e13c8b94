/*
 * Retrofit service declaring one multipart POST that sends name, phone, email and api_token as
 * text parts, plus one file part.
 */
package com.miterex.mahata_driver.RestApi;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * Relative path, resolved against the base URL of whichever Retrofit instance creates this
     * service; the file part carries its own field name.
     */
    String SignUp="api/v1/user/auth/signup";

    @Multipart
    @POST(SignUp)
    Call<ResponseBody> Update(@Part("name") RequestBody name,
                              @Part("phone") RequestBody phone,
                              @Part("email") RequestBody email,
                              @Part("api_token") RequestBody api_token,
                              @Part MultipartBody.Part file);

}
