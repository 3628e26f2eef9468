/*
 * Gson-filled podcast; toString gives its name, which list screens print.
 */
package com.nordedor.podcast.domain;

public class Podcast {

    private String name;

    @Override
    public String toString() {
        return name;
    }
}
