/*
 * Four constants naming the kinds of value a custom field holds.
 */
package com.fenverex.timr.api.model;

public enum CustomFieldType {
    STRING, NUMBER, OPTIONS, CHECKBOX
}
