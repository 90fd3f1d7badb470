/*
 * Wraps one Context to answer whether a network is connected, to show short toasts and long
 * snackbars, and to read and write several private SharedPreferences files. Every preference call
 * opens its file by name through pref, so a save and its load must use the same file. Writes use
 * apply, which updates memory at once and disk in the background. Missing keys come back as false
 * or 0.
 */
package com.gs.garbhsansakar.comman;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * Shared helpers: connectivity, toasts and the preference stores. Each loader reads the store its
 * writer writes (plain, _2, 10, 11, Count, IntHomeScreen); a string that was never saved loads as "".
 */
public class CommanClass {

    public static final String TAG_ONLINE = "online";
    public static final String TAG_OFFLINE = "offline";
    public static String folderName = "Garbhsanskar";

    /**
     * Each name picks a separate preferences file, so the same key in two stores holds two
     * independent values.
     */
    private static final String PREF = "garbhsanskar_pref";
    private static final String PREF_2 = "garbhsanskar_pref_2";
    private static final String PREF_10 = "garbhsanskar_pref_10";
    private static final String PREF_11 = "garbhsanskar_pref_11";
    private static final String PREF_COUNT = "garbhsanskar_pref_count";
    private static final String PREF_HOME_SCREEN = "garbhsanskar_pref_home_screen";

    /**
     * Held for the object's life; the toasts, connectivity lookup and preference files all go
     * through it.
     */
    private Context context;

    public CommanClass(Context context) {
        this.context = context;
    }

    /**
     * True only when an active network exists and reports connected; a missing ConnectivityManager
     * or no active network gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected();
        }
        return false;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * MODE_PRIVATE makes the file readable only by this app.
     */
    private SharedPreferences pref(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void savePrefString(String key, String value) {
        // apply returns before the disk write, yet a load right after already sees the new value.
        pref(PREF).edit().putString(key, value).apply();
    }

    public String loadPrefString(String key) {
        return pref(PREF).getString(key, "");
    }

    public void savePrefBoolean(String key, boolean value) {
        pref(PREF).edit().putBoolean(key, value).apply();
    }

    public boolean loadPrefBoolean(String key) {
        // A key stored under another type throws ClassCastException instead of returning the
        // default.
        return pref(PREF).getBoolean(key, false);
    }

    public void savePrefString_2(String key, String value) {
        pref(PREF_2).edit().putString(key, value).apply();
    }

    public String loadPrefString_2(String key) {
        return pref(PREF_2).getString(key, "");
    }

    public String loadPrefString10(String key) {
        return pref(PREF_10).getString(key, "");
    }

    public boolean loadPrefBoolean11(String key) {
        return pref(PREF_11).getBoolean(key, false);
    }

    /**
     * The Count store keeps its values as strings, not ints.
     */
    public void savePrefStringCount(String key, String value) {
        pref(PREF_COUNT).edit().putString(key, value).apply();
    }

    /**
     * Returns 0 for a missing key; a key saved as a non-int throws ClassCastException.
     */
    public int loadPrefIntHomeScreen(String key) {
        return pref(PREF_HOME_SCREEN).getInt(key, 0);
    }
}
