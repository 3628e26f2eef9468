/*
 * Retrofit GET that returns the caller's public IP as an Ip.
 */
package com.nordedor.podcast.service;

import com.nordedor.podcast.domain.Ip;

import retrofit2.Call;
import retrofit2.http.GET;

public interface IpService {

    // The IP service URL itself answers the caller's address.
    @GET(".")
    Call<Ip> getPublicIp();
}
