/*
 * Gson reads the {"ip": ...} reply into the one field.
 */
package com.nordedor.podcast.domain;

public class Ip {

    private String ip;

    public String getIp() {
        return ip;
    }
}
