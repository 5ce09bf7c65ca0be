package com.fenverex.tour.api.tour;

import com.fenverex.tour.api.tour.model.FindLocationResponse;

import e6.z_2;

import java.util.concurrent.TimeUnit;

import v6.b_2;
import v6.t_2;

import w6.a_2;

import x6.f_2;

public interface TourServerApi {
  /**
   * Single shared instance, built when the interface is first initialised. Both durations passed
   * to the inner builder are one minute.
   */
  TourServerApi instance =
          new t_2.b_2()
                  .c("https://backend.example/")
                  .a(a_2.f())
                  .f(new z_2.a_2().I(1L, TimeUnit.MINUTES).d(1L, TimeUnit.MINUTES).b())
                  .d()
                  .b(TourServerApi.class);

  /**
   * The three arguments go out under the names source, ll and query, relative to the base address
   * above.
   */
  @f_2("location")
  b_2<FindLocationResponse> findLocations(@x6.t_2("source") String source, @x6.t_2("ll") String ll, @x6.t_2("query") String query);
}
