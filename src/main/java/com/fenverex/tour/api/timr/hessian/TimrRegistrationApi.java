/*
 * Declares one Retrofit call that posts a RegistrationDataForTour as the request body to
 * registrationForTour, with no response body expected.
 */
package com.fenverex.tour.api.timr.hessian;

import com.fenverex.tour.api.timr.hessian.model.RegistrationDataForTour;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TimrRegistrationApi {
  @POST("registrationForTour")
  Call<Void> registrationForTour(@Body RegistrationDataForTour registrationData);
}
