/*
 * Wraps one private SharedPreferences file with typed getters and setters keyed by the constants
 * below. Each call reopens the file by name, so instances built from any context of the app read
 * and write the same data. The setters use apply, which updates memory at once and writes to disk
 * in the background, so a read right after a write already sees the new value.
 */
package com.nordedor.podcast.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    public static final String NOTIFICATION_CANCELLED = "notification_cancelled";
    public static final String DEVICE_IP = "device_ip";
    public static final String HOME_VIEW = "home_view";
    public static final String ITEM_PLAYING = "radio_playing";

    public static final String FAVORITES_RADIO_SONGS_LIST = "favorites_radio_list";
    public static final String FAVORITES_PODCAST_LIST = "favorites_podcast_list";

    private Context context;
    /**
     * Name of the backing file; changing it would leave every value stored under the old name
     * unread.
     */
    private static final String MY_PREFS_NAME = "anime.radio";

    public Preferences(Context context){
        this.context=context;
    }

    public void setString(String clave, String valor){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(clave, valor);
        editor.apply();
    }

    public String getString(String clave){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // Returns null when the key was never set.
        String valor = sharedPref.getString(clave, null);
        return valor;
    }

    public void setInt(String clave, int valor){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(clave, valor);
        editor.apply();
    }

    public int getInt(String clave){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // An unset key reads as 1, not 0, so callers cannot tell an unset key from a stored 1.
        int valor = sharedPref.getInt(clave, 1);
        return valor;
    }

    public void setBool(String clave, boolean valor){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(clave, valor);
        editor.apply();
    }

    public boolean getBool(String clave){
        SharedPreferences sharedPref = context.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
        // An unset key reads as false.
        boolean valor = sharedPref.getBoolean(clave, false);
        return valor;
    }
}
