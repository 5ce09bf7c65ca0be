/*
 * Five constants naming the ways a task can be chosen.
 */
package com.fenverex.timr.api.model;

public enum TaskSelectionType {
    ALL, RECOMMENDED_AND_RECENT, LOCATION, FAVORITE, BARCODE
}
