package com.fenverex.tour.di;

import app.api.client.AuthMethodsApi;

import com.fenverex.tour.TimrApiProvider;

import s5.c_2;
import s5.d_2;

public abstract class ApiModule_ProvideTimrClientApiWithRetrofitFactory implements d_2 {
  /**
   * Forwards to the module method and casts the c_2.c result back to AuthMethodsApi.
   */
  public static AuthMethodsApi provideTimrClientApiWithRetrofit(ApiModule instance,
      TimrApiProvider timrApiClient) {
    return (AuthMethodsApi) c_2.c(instance.provideTimrClientApiWithRetrofit(timrApiClient));
  }
}
