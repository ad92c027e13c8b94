/*
 * Shared keys and codes: SharedPreferences keys used by Cache, form field names for order, car,
 * sign-up and finish requests, and integer codes for activity results and permission requests.
 */
package com.miterex.mahata_driver.Util;

public class Constant {
    public static final String SharedPrefName = "";

    /**
     * Cache uses these eleven USER_ keys both to write the profile and to remove it, so renaming
     * one leaves values saved under the old key unreadable.
     */
    public static final String USER_ID = "USER_ID";
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String USER_TYPE = "USER_TYPE";
    public static final String USER_IMAGE = "USER_IMAGE";
    public static final String USER_COVER = "USER_COVER";
    public static final String USER_API_TOKEN = "USER_API_TOKEN";
    public static final String USER_CREATED = "USER_CREATED";
    public static final String USER_UPDATED = "USER_UPDATED";
    public static final String USER_PHONE = "USER_PHONE";
    public static final String USER_ACTIVATION = "USER_ACTIVATION";

    public static final String CREATE_ORDER_TYPE = "type";
    public static final String CREATE_ORDER_CAR_ID = "car_id";
    public static final String CREATE_ORDER_DATE = "date";
    public static final String CREATE_ORDER_TIME = "time";
    public static final String CREATE_ORDER_COUPON = "coupon";
    public static final String CREATE_ORDER_LNG = "longitude";
    public static final String CREATE_ORDER_LAT = "latitude";
    public static final String CREATE_ORDER_OIL_ID = "oil_id";

    // Car Data
    public static final String Oil_Type = "oil_type";
    public static final String Model_Id="model_id";
    public static final String Yar_Id="year_id";


    /**
     * Also used as a multipart part name in RetroClientInterface, so it must match the server's
     * field name.
     */
    public static final String API_TOKEN = "api_token";
    public static final String NAME = "name";

    //SignUp data
    public static final String IMAGE_KEY = "image";
    public static final String NAME_KEY = "phone";
    public static final String PHONE_KEY = "phone";
    public static final String EMAIL_KEY = "email";
    public static final String PASSWORD_KEY = "password";
    /**
     * Kept apart from the USER_ keys, so LogOut does not clear it.
     */
    public static final String APP_LANGUAGE = "APP_LANGUAGE";

    // image pickers
    public static final int RESULT_LOAD_IMG = 1000;
    /**
     * The three request codes must stay distinct so that result and permission callbacks can tell
     * them apart.
     */
    public static final int REQUEST_READ_EXTERNAL_STORAGE = 2000;
    // gps permission
    public static final int ACCESS_FINE_LOCATION = 3000;

    //Finish Data
    public static final String CURRENT_DISTANCE = "current_distance_meter";
    /**
     * Used, together with CURRENT_DISTANCE, as a part name in RetroClientInterface.
     */
    public static final String EXPECTED_DISTANCE = "expected_distance_meter";
}
