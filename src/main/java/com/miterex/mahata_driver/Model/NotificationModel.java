/*
 * Gson maps a notification's JSON onto these fields: an integer type, the related user as a nested
 * UserModel, and the created_at text, all read only through getters.
 */
package com.miterex.mahata_driver.Model;

import com.google.gson.annotations.SerializedName;

public class NotificationModel {

    @SerializedName("type")
    private int type;
    @SerializedName("user_data")
    private UserModel userData;
    @SerializedName("created_at")
    private String createdAt;

    public int getType() {
        return type;
    }

    public UserModel getUserData() {
        return userData;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
