package com.miterex.mahata_driver.Util.logging;

import android.util.Log;

import timber.log.Timber;

/**
 * The release build's Timber tree: only warnings and errors reach the log.
 */
public class ReleaseLogTree extends Timber.Tree {

    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Log.println(priority, tag == null ? "App" : tag, message);
    }
}
