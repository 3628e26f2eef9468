/*
 * Holds the constant service base addresses, plus the radio id used in request paths and device
 * registration.
 */
package com.nordedor.podcast.service.util;

public class Keys {

    public static class SharedPreferenceKeys {

        public static final String SERVICE_DOMAIN = "https://radio-api.example/";
        public static final String IP_SERVICE_URL = "https://radio-api.example/ipAddress/";

        public static final String RADIO_ID = "10";

        public static final String SNKAZURACAST_DOMAIN = "https://nowplaying.example/api/nowplaying/";

    }
}
