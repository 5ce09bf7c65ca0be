/*
 * Serializes a WayPoint as a two-element JSON array with latitude first, then longitude; a point
 * at latitude 48.2 and longitude 16.37 becomes [48.2,16.37]. Any code that reads these arrays
 * depends on that order.
 */
package com.fenverex.tour.api.timr.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import com.fenverex.tour.data.model.WayPoint;

import java.lang.reflect.Type;

public class WayPointAdapter implements JsonSerializer<WayPoint> {
  @Override
  public JsonElement serialize(WayPoint src, Type typeOfSrc, JsonSerializationContext context) {
    JsonArray jsonArray = new JsonArray();
    jsonArray.add(src.getLatitude());
    jsonArray.add(src.getLongitude());
    return jsonArray;
  }
}
