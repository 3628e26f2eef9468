/*
 * Builds Retrofit proxies for the radio API interfaces. The base URL is read anew on every
 * create() call, and create returns Object, so callers cast it to the constant's interface.
 */
package com.nordedor.podcast.service;

import android.os.Handler;
import android.os.Looper;

import com.nordedor.podcast.service.util.Keys;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The radio API's services, on the system property service.domain or else Keys' SERVICE_DOMAIN. */
public enum ServiceFactory {
    RADIO_SERVICE(RadioService.class),
    DEVICE_SERVICE(DeviceService.class);

    private final Class<?> service;

    ServiceFactory(Class<?> service) {
        this.service = service;
    }

    public Object create() {
        return retrofit(System.getProperty("service.domain", Keys.SharedPreferenceKeys.SERVICE_DOMAIN)).create(service);
    }

    // Callbacks run on the main thread, as on a phone.
    public static Retrofit retrofit(String baseUrl) {
        // Retrofit rejects a base URL that does not end in "/". Under Robolectric, the posted
        // callbacks run only when the main looper is idled.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
