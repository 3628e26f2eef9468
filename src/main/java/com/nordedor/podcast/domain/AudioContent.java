/*
 * Gson target for the content JSON: app carries string flags, and resources carries the radio and
 * podcast lists. Gson matches the private fields to JSON keys by name, so a key absent from the
 * JSON makes its getter return null.
 */
package com.nordedor.podcast.domain;

import java.util.List;

public class AudioContent {

    private App app;
    private Resources resources;

    public App getApp() {
        return app;
    }

    public Resources getResources() {
        return resources;
    }

    public static class App {

        private String flag_discover;
        private String flag_radio;

        public String getFlag_discover() {
            return flag_discover;
        }

        public String getFlag_radio() {
            return flag_radio;
        }
    }

    public static class Resources {

        private List<Radio> radios;
        private List<Podcast> podcasts;

        public List<Radio> getRadios() {
            return radios;
        }

        public List<Podcast> getPodcasts() {
            return podcasts;
        }
    }
}
