/*
 * Turns a failed Retrofit response into a readable error message by parsing its error body as
 * JsonException.
 */
package com.fenverex.tour.api.timr.json;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.fenverex.tour.api.timr.json.model.JsonException;

import okhttp3.ResponseBody;

import retrofit2.Response;

import lombok.SneakyThrows;

public final class JsonErrorResolver {
  public static final JsonErrorResolver INSTANCE = new JsonErrorResolver();

  private JsonErrorResolver() {

  }

  /**
   * SneakyThrows lets an IOException from reading the body pass through unchecked, although the
   * method does not declare it.
   */
  @SneakyThrows
  public final String resolve(Response<?> response) {
    Intrinsics.checkNotNullParameter(response, "response");
    // A new Gson with the strict JsonExceptionAdapter is built on every call.
    Gson gson =
        new GsonBuilder().registerTypeAdapter(JsonException.class, new JsonExceptionAdapter()).create();
    Intrinsics.checkNotNull(gson);
    ResponseBody errorBody = response.errorBody();
    // string() consumes the body, so it can be read only once. A missing body hands null to
    // fromJson, which then yields null.
    JsonException jsonException = gson.fromJson(errorBody != null ? errorBody.string() : null, JsonException.class);
    // The result is null when the body is absent or the adapter rejected it.
    return (jsonException != null) ? jsonException.getMessage() : null;
  }
}
