/*
 * Retrofit suspend-style call to api/getAllTourIAPSubscriptionIDs that resumes with a list of ID
 * strings.
 */
package com.fenverex.tour.api.timr.json;

import java.util.List;

import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

public interface AnonymousTimrOfflineApi {
  @POST("api/getAllTourIAPSubscriptionIDs")
  Object getAllTourIAPSubscriptionIds(Continuation<? super List<String>> $completion);
}
