package com.fenverex.tour.api.timr.json;

import T3.JsonArray;
import T3.JsonElement;
import T3.JsonSerializationContext;
import T3.JsonSerializer;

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
