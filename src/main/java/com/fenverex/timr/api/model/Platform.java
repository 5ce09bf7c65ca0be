/*
 * Five constants naming the client or interface a request comes from.
 */
package com.fenverex.timr.api.model;

public enum Platform {
    TIMR_WEB, TIMR_MOBILE, TIMR_TERMINAL, TOUR_MOBILE, SYNC_API
}
