/*
 * Declares one Retrofit GET call that sends a "latlng" query to the geocode JSON endpoint and
 * parses the reply as an AddressResponse.
 */
package com.fenlenex.photoexiftoolkit.data;

import com.fenlenex.photoexiftoolkit.data.response.AddressResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Google Maps REST API.
 */
public interface GoogleMapsService {

  @GET("maps/api/geocode/json?sensor=true")
  Call<AddressResponse> getAddress(@Query("latlng") String latlng);
}
