/*
 * Declares a Retrofit call that posts a form-encoded identifier to identifier/validate and returns
 * a JSONResponse, and keeps a compiled pattern for identifiers on a companion object.
 */
package com.fenverex.tour.api.timr.hessian;

import com.fenverex.tour.api.timr.hessian.model.JSONResponse;

import java.util.regex.Pattern;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IdentifierValidationApi {

  @FormUrlEncoded
  @POST("identifier/validate")
  Call<JSONResponse> validateIdentifier(@Field("identifier") String identifier);

  Companion Companion = new Companion();

  public static final class Companion {
    public final Pattern getIDENTIFIER_PATTERN() {
      return IDENTIFIER_PATTERN;
    }

    /**
     * Matches only a string that starts with an ASCII letter and holds nothing but ASCII letters
     * and digits: "a1" matches, while "1a" and the empty string do not.
     */
    private static final Pattern IDENTIFIER_PATTERN = Pattern.compile("^[a-zA-Z]+?[a-zA-Z0-9]*?$");

    private Companion() {}
  }
}
