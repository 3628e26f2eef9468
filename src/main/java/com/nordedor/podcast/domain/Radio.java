/*
 * Gson-filled radio; toString gives its name, which list screens print.
 */
package com.nordedor.podcast.domain;

public class Radio {

    private String name;

    @Override
    public String toString() {
        return name;
    }
}
