/*
 * Gson deserializer that builds a JsonException from an error object with message,
 * refreshNecessary and errorId keys. All three keys have to be present. message and errorId may be
 * JSON null, while refreshNecessary has to convert to a boolean. Every failure is turned into a
 * null result instead of an exception, and JsonErrorResolver takes that null to mean no message.
 */
package com.fenverex.tour.api.timr.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.gson.JsonParseException;
import com.fenverex.tour.api.timr.json.model.JsonException;

import java.lang.reflect.Type;

public class JsonExceptionAdapter implements JsonDeserializer<JsonException> {

  @Override
  public JsonException deserialize(final JsonElement json,
              final Type typeOfT,
              final JsonDeserializationContext context) {
    // Non-object input makes getAsJsonObject throw, and that is caught below as well.
    try {
      final JsonObject jsonObject = json.getAsJsonObject();
      // A key that is present with a JSON null value passes these checks, because only absence is
      // tested.
      if (!jsonObject.has("message")) {
        throw new JsonParseException("'message' missing");
      }
      if (!jsonObject.has("refreshNecessary")) {
        throw new JsonParseException("'refreshNecessary' missing");
      }

      if (!jsonObject.has("errorId")) {
        throw new JsonParseException("'errorId' missing");
      }

      final JsonElement messageElement = jsonObject.get("message");
      final JsonElement refreshNecessaryElement = jsonObject.get("refreshNecessary");
      final JsonElement errorIdElement = jsonObject.get("errorId");
      // A null refreshNecessary makes getAsBoolean throw, which leads to a null result.
      // {"message":"x","refreshNecessary":true,"errorId":null} gives message "x", true and a null
      // errorId.
      return new JsonException(
          messageElement.isJsonNull() ? null : messageElement.getAsString(),
          refreshNecessaryElement.getAsBoolean(), errorIdElement.isJsonNull() ? null : errorIdElement.getAsString());
    } catch (Exception e) {
      return null;
    }
  }
}
