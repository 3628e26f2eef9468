/*
 * Keeps process-wide values in static fields: the application context, captured in onCreate, and
 * an advertising id with an enable flag. getAppContext returns null if it is called before the
 * Application's onCreate has run.
 */
package com.nordedor.podcast;

import android.app.Application;
import android.content.Context;

public class RadioApplication extends Application {

    private static Context context;
    private static String advertisingId;
    private static boolean advertisingIdEnable;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static void setAdvertisingIdEnable(boolean enable) {
        advertisingIdEnable = enable;
    }

    public static String getAdvertisingId() {
        return advertisingId;
    }

    public static void setAdvertisingId(String id) {
        advertisingId = id;
    }
}
