/*
 * Gson-mapped body of a location search: a meta message plus the list of found locations, both
 * exposed through getters only.
 */
package com.fenverex.tour.api.tour.model;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Getter
public final class FindLocationResponse {
  private MetaMessage meta;
  private List<Location> locations;
}
