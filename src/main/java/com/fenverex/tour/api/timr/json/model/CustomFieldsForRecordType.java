/*
 * The four value kinds a CustomFieldDefinition's fieldType can take.
 */
package com.fenverex.tour.api.timr.json.model;

public enum CustomFieldsForRecordType {
    STRING,
    NUMBER,
    OPTIONS,
    CHECKBOX
}
