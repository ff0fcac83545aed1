package com.fenlenex.photoexiftoolkit.data;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client to access Google Maps REST API using Retrofit library.
 */
public final class MapsClient {

  /**
   * One shared service, built once when the class loads.
   */
  public static final MapsClient INSTANCE = new MapsClient();
  private static final GoogleMapsService service;

  static {
    // Retrofit requires the base URL to end with "/". The relative path in GoogleMapsService
    // resolves against it; the system property maps.api.url replaces it. Gson converts response bodies.
    GoogleMapsService created = new Retrofit.Builder().baseUrl(System.getProperty("maps.api.url", "https://maps.googleapis.com/")).addConverterFactory(GsonConverterFactory.create()).build().create(GoogleMapsService.class);
    Intrinsics.checkExpressionValueIsNotNull(created, "retrofit.create(GoogleMapsService::class.java)");
    service = created;
  }

  private MapsClient() {
  }

  public final GoogleMapsService getService() {
    return service;
  }
}
