/*
 * Builds every server URL once, when the class loads, by appending a path to EndPoint. EndPoint
 * comes from the mahata.endpoint system property or a built-in default, and setting that property
 * after the class has loaded changes nothing.
 */
package com.miterex.mahata_driver.Util;

public class URLS {


    /**
     * Must end with a slash, because the paths below are appended with no separator and Retrofit
     * rejects a base URL whose path has no trailing slash.
     */
    public static final String EndPoint = System.getProperty("mahata.endpoint", "https://api.service.example/");
    public static final String SignUp = EndPoint + "api/v1/driver/auth/signup";
    public static final String CREATEORDER = EndPoint + "api/v1/driver/auth/order";
    public static final String Login = EndPoint + "api/v1/driver/auth/signin";
    public static final String LOGOUT = EndPoint + "api/v1/driver/auth/logout";
    public static final String REFRESH_TOKEN = EndPoint + "api/v1/user/auth/device-token";
    public static final String ADD_CAR = EndPoint + "api/v1/user/auth/car";
    public static final String ABOUT = EndPoint + "api/v1/app/about";
    public static final String PRIVACY = EndPoint + "api/v1/app/privacy";
    public static final String CONTACT = EndPoint + "api/v1/app/contact-us";
    public static final String CONTACT_INFO = EndPoint + "api/v1/app/contact-info";
    /**
     * Same string as CREATEORDER.
     */
    public static final String ORDERS = EndPoint + "api/v1/driver/auth/order";
    /**
     * Ends with a slash, so callers append further path segments directly.
     */
    public static final String GET_CHAT_MESSAGES = EndPoint + "api/v1/driver/auth/order/";
    public static final String ORDER = EndPoint + "api/v1/user/auth/order/";
    public static final String CARS_BRANDS = EndPoint + "api/v1/app/get-brands";
    public static final String UPDATE_LANGUAGE = EndPoint + "api/v1/driver/auth/update-language";
    public static final String ACCEPT_ORDER = EndPoint + "api/v1/driver/auth/order/accept";
    /**
     * Has no trailing slash; RetroClient adds '/' and the order id.
     */
    public static final String FINISH_ORDER = EndPoint + "api/v1/driver/auth/order/finish";
    public static final String RECOMMENDEDOIL = EndPoint + "api/v1/user/auth/order/get-recommended-oils/";

    /**
     * Read from the mahata.socket system property, or the built-in default, also at class load.
     */
    public static final String SOCKET_URL = System.getProperty("mahata.socket", "ws://203.0.113.10:8080/chat");

    /**
     * Entries ending in = expect the caller to append the query value. For example, ActivationCode
     * plus a token gives the active-account path with api_token set to that token; nothing here
     * encodes the value.
     */
    public static final String ResetPassword = EndPoint + "api/v1/driver/auth/password/reset?reset_password_code=";
    public static final String RequestResetPassword = EndPoint + "api/v1/driver/auth/password/email?name=";
    public static final String ActivationCode = EndPoint + "api/v1/driver/auth/active-account?api_token=";
    public static final String RESEND_CODE = EndPoint + "api/v1/user/auth/resend-activation-code";
    public static final String My_CARS = EndPoint + "api/v1/driver/auth/car?api_token=";
    public static final String NOTIFICATIONS = EndPoint + "api/v1/user/auth/notifications?api_token=";
    public static final String UpdateProfile = EndPoint + "api/v1/driver/auth/update-profile";
}
