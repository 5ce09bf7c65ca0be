package com.fenverex.tour.di;

import app.api.client.AuthMethodsApi;

import com.fenverex.tour.TimrApiProvider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ApiModule_ProvideTimrClientApiWithRetrofitFactory implements Factory {
  /**
   * Forwards to the module method and casts the Preconditions.checkNotNullFromProvides result back
   * to AuthMethodsApi.
   */
  public static AuthMethodsApi provideTimrClientApiWithRetrofit(ApiModule instance,
      TimrApiProvider timrApiClient) {
    return (AuthMethodsApi) Preconditions.checkNotNullFromProvides(instance.provideTimrClientApiWithRetrofit(timrApiClient));
  }
}
