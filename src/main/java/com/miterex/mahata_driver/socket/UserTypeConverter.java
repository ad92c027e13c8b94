/*
 * Room type converters that turn a UserModel into its Gson JSON string and back, passing null
 * through unchanged both ways so an absent sender stays absent.
 */
package com.miterex.mahata_driver.socket;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.miterex.mahata_driver.Model.UserModel;

/**
 * Stores a message's sender as its JSON.
 */
public class UserTypeConverter {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static String userEntityToString(UserModel user) {
        return user == null ? null : gson.toJson(user);
    }

    @TypeConverter
    public static UserModel StringToUserEntity(String value) {
        return value == null ? null : gson.fromJson(value, UserModel.class);
    }
}
