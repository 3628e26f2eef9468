/*
 * Body of the device POST. Gson writes both fields, for example
 * {"advertisingId":"","radioId":"10"}.
 */
package com.nordedor.podcast.service.request;

public class DeviceRequest {

    private String advertisingId;
    private String radioId;

    public DeviceRequest(String advertisingId, String radioId) {
        this.advertisingId = advertisingId;
        this.radioId = radioId;
    }
}
