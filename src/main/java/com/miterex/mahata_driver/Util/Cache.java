/*
 * Stores the signed-in user's profile and the app language in one private SharedPreferences file.
 * Reads go through prefs, and writes go through a single editor created in the constructor. Each
 * setter commits synchronously, so the value is on disk when the call returns. SetUserData writes
 * a whole UserModel field by field, and LogOut removes every user key but keeps the language. A
 * missing string reads back as NO_VALUE and a missing int as 0.
 */
package com.miterex.mahata_driver.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miterex.mahata_driver.Model.UserModel;

public class Cache {
    Context context;
    /**
     * Shared by every setter; each commit writes whatever has been put since the previous commit,
     * so all edits must go through this one editor.
     */
    SharedPreferences.Editor PrefsEditor;
    SharedPreferences prefs;


    public Cache(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(Constant.SharedPrefName, Context.MODE_PRIVATE);
        PrefsEditor = prefs.edit();
    }


    /**
     * Makes eleven separate commits, one per field; if the process stops partway, only the fields
     * already committed are stored.
     */
    public void SetUserData(UserModel model) {
        SetUserId(model.getId());
        SetUserName(model.getName());
        SetUserEmail(model.getEmail());
        SetUserType(model.getType());
        SetUserImage(model.getImage());
        SetUserCover(model.getCover());
        SetUserApiToken(model.getApiToken());
        SetUserCreated(model.getCreatedAt());
        SetUserUpdated(model.getUpdatedAt());
        SetUserPhone(model.getPhone());
        SetUserActive(model.getActivation());
    }


    public void SetUserActive(int Active) {
        PrefsEditor.putInt(Constant.USER_ACTIVATION, Active);
        PrefsEditor.commit();
    }

    public int GetUserActive() {
        // Gives 0 when the key is missing, so a user who was never saved reads as inactive.
        return prefs.getInt(Constant.USER_ACTIVATION, 0);
    }

    public void SetUserId(int ID) {
        PrefsEditor.putInt(Constant.USER_ID, ID);
        PrefsEditor.commit();
    }

    public int GetUserId() {
        return prefs.getInt(Constant.USER_ID, 0);
    }


    public void SetUserName(String Name) {
        PrefsEditor.putString(Constant.USER_NAME, Name);
        PrefsEditor.commit();
    }

    public String GetUserName() {
        // NO_VALUE marks a missing string, so callers must compare against it rather than against
        // null.
        return prefs.getString(Constant.USER_NAME, "NO_VALUE");
    }

    public void SetUserEmail(String email) {
        PrefsEditor.putString(Constant.USER_EMAIL, email);
        PrefsEditor.commit();
    }

    public String GetUserEmail() {
        return prefs.getString(Constant.USER_EMAIL, "NO_VALUE");
    }


    public String GetUserType() {
        // SetUserType stores the type as an int
        if (!prefs.contains(Constant.USER_TYPE)) {
            return "NO_VALUE";
        }
        // A stored type of 2 comes back as the string "2"; the 0 default is never reached, because
        // the key was checked above.
        return String.valueOf(prefs.getInt(Constant.USER_TYPE, 0));
    }

    public void SetUserType(int type) {
        PrefsEditor.putInt(Constant.USER_TYPE, type);
        PrefsEditor.commit();
    }

    public String GetUserImage() {
        return prefs.getString(Constant.USER_IMAGE, "NO_VALUE");
    }

    public void SetUserImage(String image) {
        PrefsEditor.putString(Constant.USER_IMAGE, image);
        PrefsEditor.commit();
    }


    public String GetUserCover() {
        return prefs.getString(Constant.USER_COVER, "NO_VALUE");
    }

    public void SetUserCover(String cover) {
        PrefsEditor.putString(Constant.USER_COVER, cover);
        PrefsEditor.commit();
    }

    public String GetUserApiToken() {
        return prefs.getString(Constant.USER_API_TOKEN, "NO_VALUE");
    }

    public void SetUserApiToken(String apiToken) {
        PrefsEditor.putString(Constant.USER_API_TOKEN, apiToken);
        PrefsEditor.commit();
    }

    public String GetUserCreated() {
        return prefs.getString(Constant.USER_CREATED, "NO_VALUE");
    }

    public void SetUserCreated(String created) {
        PrefsEditor.putString(Constant.USER_CREATED, created);
        PrefsEditor.commit();
    }

    public String GetUserUpdated() {
        return prefs.getString(Constant.USER_UPDATED, "NO_VALUE");
    }

    public void SetUserUpdated(String updated) {
        PrefsEditor.putString(Constant.USER_UPDATED, updated);
        PrefsEditor.commit();
    }

    public String GetUserPhone() {
        return prefs.getString(Constant.USER_PHONE, "NO_VALUE");
    }

    public void SetUserPhone(String phone) {
        PrefsEditor.putString(Constant.USER_PHONE, phone);
        PrefsEditor.commit();
    }


    public String GetLanguage() {
        // With no saved language, falls back to Utils.getAppLan for this context. That fallback is
        // computed on every call, even when a saved value exists.
        return prefs.getString(Constant.APP_LANGUAGE, Utils.getAppLan(context));
    }

    public void SetLanguage(String lan) {
        PrefsEditor.putString(Constant.APP_LANGUAGE, lan);
        PrefsEditor.commit();
    }

    public boolean IfUserActive() {
        int userRole = GetUserActive();
        // Only exactly 1 counts as active; 0, a missing value or any other number does not.
        return userRole == 1;
    }

    public boolean IfLogged() {
        // Checks whether the key exists, not its value, so a stored ID of 0 still counts as logged
        // in.
        return prefs.contains(Constant.USER_ID);
    }

    /**
     * Removes all eleven user keys in a single commit but leaves APP_LANGUAGE, so the chosen
     * language survives logout.
     */
    public void LogOut() {
        PrefsEditor.remove(Constant.USER_ID);
        PrefsEditor.remove(Constant.USER_NAME);
        PrefsEditor.remove(Constant.USER_COVER);
        PrefsEditor.remove(Constant.USER_API_TOKEN);
        PrefsEditor.remove(Constant.USER_CREATED);
        PrefsEditor.remove(Constant.USER_UPDATED);
        PrefsEditor.remove(Constant.USER_PHONE);
        PrefsEditor.remove(Constant.USER_TYPE);
        PrefsEditor.remove(Constant.USER_EMAIL);
        PrefsEditor.remove(Constant.USER_IMAGE);
        PrefsEditor.remove(Constant.USER_ACTIVATION);

        PrefsEditor.commit();
    }
}
