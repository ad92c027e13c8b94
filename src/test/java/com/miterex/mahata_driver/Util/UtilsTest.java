/*
 * Checks Utils.getRealPathFromURI on both kinds of URI a photo picker returns: a file URI and a
 * media-store content URI. A fake content provider registered under the media authority answers
 * the content queries, so the test controls which rows exist.
 */
package com.miterex.mahata_driver.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The rule the photo pickers rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** The media store, holding one picture. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Only id 7 has a row; any other id gets an empty cursor that still has the DATA
            // column, which is how the null case at id 8 is produced.
            if (uri.getLastPathSegment().equals("7")) cursor.addRow(new Object[]{"/sdcard/DCIM/car.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void realPathOfFileAndMediaUris() {
        // The activity supplies the context whose content resolver the lookup uses.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Media.class));
        // The file URI is expected back as its own path, with no query made.
        assertEquals("/data/photos/oil.jpg", Utils.getRealPathFromURI(Uri.parse("file:///data/photos/oil.jpg"), activity));
        assertEquals("/sdcard/DCIM/car.jpg", Utils.getRealPathFromURI(Uri.parse("content://media/external/images/media/7"), activity));
        // An empty cursor must yield null rather than throw.
        assertNull(Utils.getRealPathFromURI(Uri.parse("content://media/external/images/media/8"), activity));
    }
}
