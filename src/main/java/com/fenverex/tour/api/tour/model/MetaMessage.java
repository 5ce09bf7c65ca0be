/*
 * Status part of a server reply, holding a message text and a numeric code.
 */
package com.fenverex.tour.api.tour.model;

import lombok.Getter;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Getter
public final class MetaMessage {
  private String message;
  private Integer code;
}
