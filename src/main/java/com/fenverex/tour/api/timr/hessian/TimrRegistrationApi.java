package com.fenverex.tour.api.timr.hessian;

import com.fenverex.tour.api.timr.hessian.model.RegistrationDataForTour;

import v6.Call;

import x6.Body;
import x6.POST;

public interface TimrRegistrationApi {
  /**
   * Sends the whole registration object as the body. The response carries no content.
   */
  @POST("registrationForTour")
  Call<Void> registrationForTour(@Body RegistrationDataForTour registrationData);
}
