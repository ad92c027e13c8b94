package com.miterex.mahata_driver.Util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a message's unix time (seconds): the time alone for today, the date and time otherwise.
 */
public class TimeUtil {

    private final Context context;

    public TimeUtil(Context context) {
        this.context = context;
    }

    public String formatTime(long unixTime) {
        long millis = unixTime * 1000;
        String pattern = DateUtils.isToday(millis) ? "hh:mm a" : "yyyy-MM-dd hh:mm a";
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }
}
