/*
 * Retrofit POST of a DeviceRequest as JSON to devices; the reply body is discarded.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.service.request.DeviceRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DeviceService {

    @POST("devices")
    Call<Void> storeDevice(@Body DeviceRequest request);
}
