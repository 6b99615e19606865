/*
 * Holds the downloaded JSON as shared static state and reads single string values from it. It also
 * checks connectivity and reads streams and app assets as UTF-8 text. JsonTask fills json; until
 * then getValue parses the empty string, fails and returns an empty string.
 */
package com.melletix.brosserchina.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class Utils {
    public static String json = "";
    public static String json_url = "http://localhost:8000/data.json";

    public static String getValue(Context context, String key) {
        try {
            // Parses json again on every call; a missing key gives an empty string through
            // optString.
            return new JSONObject(json).optString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String openAsset(Context context, String name) {
        try {
            return read(context.getAssets().open(name));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), "UTF-8");
        }
    }
}
