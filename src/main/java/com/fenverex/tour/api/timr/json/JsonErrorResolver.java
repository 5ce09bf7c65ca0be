package com.fenverex.tour.api.timr.json;

import H5.Intrinsics;

import T3.Gson;
import T3.GsonBuilder;

import com.fenverex.tour.api.timr.json.model.JsonException;

import e6.ResponseBody;

import v6.Response;

public final class JsonErrorResolver {
  public static final JsonErrorResolver INSTANCE = new JsonErrorResolver();

  private JsonErrorResolver() {

  }

  /**
   * Returns the server's error message. Returns null when there is no error body or the adapter
   * rejects it.
   */
  public final String resolve(Response<?> response) {
    Intrinsics.checkNotNullParameter(response, "response");
    // The custom adapter returns null for an object missing a required key, so such errors resolve
    // to null.
    Gson gson =
        new GsonBuilder().registerTypeAdapter(JsonException.class, new JsonExceptionAdapter()).create();
    Intrinsics.checkNotNull(gson);
    ResponseBody errorBody = response.errorBody();
    JsonException jsonException = gson.fromJson(errorBody != null ? errorBody.string() : null, JsonException.class);
    return (jsonException != null) ? jsonException.getMessage() : null;
  }
}
