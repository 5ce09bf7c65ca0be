package com.fenverex.tour.api.tour;

import com.fenverex.tour.api.tour.model.FindLocationResponse;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TourServerApi {
  /**
   * Single shared instance, built when the interface is first initialised, on the server the
   * setting (system property) tour.backend.url names. Both durations passed to the inner builder
   * are one minute.
   */
  TourServerApi instance =
          new Retrofit.Builder()
                  .baseUrl(System.getProperty("tour.backend.url", "https://backend.example/"))
                  .addConverterFactory(GsonConverterFactory.create())
                  .client(new OkHttpClient.Builder().readTimeout(1L, TimeUnit.MINUTES).connectTimeout(1L, TimeUnit.MINUTES).build())
                  .build()
                  .create(TourServerApi.class);

  /**
   * The three arguments go out under the names source, ll and query, relative to the base address
   * above.
   */
  @GET("location")
  Call<FindLocationResponse> findLocations(@Query("source") String source, @Query("ll") String ll, @Query("query") String query);
}
