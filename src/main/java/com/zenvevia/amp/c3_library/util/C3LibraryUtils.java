package com.zenvevia.amp.c3_library.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.Utils;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers of the C3 layer: the age gate's answered flag, the flashback help image's date
 * check and the file path behind a picked media uri.
 */
public class C3LibraryUtils {

    private static final String AGE_GATE_PREFS = "AGE_GATE_PREFS";
    private static final String AGE_GATE_ANSWERED_PREF = "AGE_GATE_ANSWERED_PREF";

    /**
     * The age gate is shown until it has been answered once.
     */
    public static boolean showAgeGatePrompt() {
        return !getAgeGatePrefs().getBoolean(AGE_GATE_ANSWERED_PREF, false);
    }

    public static void setAgeGatePromptAnswered() {
        getAgeGatePrefs().edit().putBoolean(AGE_GATE_ANSWERED_PREF, true).apply();
    }

    private static SharedPreferences getAgeGatePrefs() {
        return LibraryApplication.context.getSharedPreferences(AGE_GATE_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True when today, in the given time zone (the device's when null), is the day the date
     * string starts with ("yyyy-MM-dd", as in "2019-06-21" or "2019-06-21T00:00:00").
     */
    public static boolean showHelpImage(String flashbackDate, String timeZone) {
        if (Utils.isNullOrEmpty(flashbackDate) || flashbackDate.length() < 10) {
            return false;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        if (!Utils.isNullOrEmpty(timeZone)) {
            dayFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return dayFormat.format(new Date()).equals(flashbackDate.substring(0, 10));
    }

    /**
     * Returns the file path behind a file, media or document uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = documentId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = documentId.split(":");
                String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (IllegalArgumentException e) {
                throw new URISyntaxException(uri.toString(), e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }
}
