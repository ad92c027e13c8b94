package com.miterex.mahata_driver.Util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.error.ANError;
import com.google.android.material.snackbar.Snackbar;
import com.miterex.mahata_driver.R;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static void ErrorMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * A failed request's first server message ({"errors":[{"message":...}]}), or the connection
     * error when nothing answered.
     */
    public static void ErrorMessage(View view, ANError error) {
        if (error.getErrorBody() == null) {
            ErrorMessage(view, view.getContext().getString(R.string.connection_error));
            return;
        }
        try {
            ErrorMessage(view, new JSONObject(error.getErrorBody()).getJSONArray("errors").getJSONObject(0).getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A file uri gives its own path; a content uri gives the media store's data column, or null
     * when the store has no row for it.
     */
    public static String getRealPathFromURI(Uri uri, Activity activity) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }

    /**
     * The repair labels, as the home screen's radio buttons show them, mapped to the order types.
     */
    public static HashMap<String, Integer> RepairType(Context context) {
        HashMap<String, Integer> types = new HashMap<>();
        types.put(context.getString(R.string.repair_car_oil), 1);
        types.put(context.getString(R.string.repair_computer_test), 2);
        types.put(context.getString(R.string.repair_both), 3);
        return types;
    }

    /**
     * Builds, without showing, a confirm dialog whose two buttons carry the given texts and
     * backgrounds.
     */
    public static AlertDialog showConfirmDialog(Context context, int message, boolean cancelable, int textColor,
                                                int positiveText, int negativeText, int positiveBackground,
                                                int negativeBackground, DialogInterface.OnClickListener positive,
                                                DialogInterface.OnClickListener negative) {
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positive)
                .setNegativeButton(negativeText, negative)
                .create();
        // The dialog's buttons tint their backgrounds; the tint is cleared so that the given
        // backgrounds show as they are.
        alertDialog.setOnShowListener(d -> {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(positiveBackground);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundTintList(null);
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(textColor));
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(negativeBackground);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundTintList(null);
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(textColor));
        });
        return alertDialog;
    }

    public static String getAppLan(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return "ar".equals(locale.getLanguage()) ? "ar" : "en";
    }
}
