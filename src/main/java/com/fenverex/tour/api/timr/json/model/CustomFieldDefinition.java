/*
 * Serializable bean describing one custom field: its id, number, name, option text, value kind and
 * whether it is mandatory. Fields are set one by one through setters, and nothing is validated or
 * derived.
 */
package com.fenverex.tour.api.timr.json.model;

import java.io.Serializable;

public final class CustomFieldDefinition implements Serializable {
    private String id;
    /**
     * Primitive, so an unset number reads as 0.
     */
    private int fieldNumber;
    private String fieldName;
    /**
     * Stored as one raw string; nothing here splits or parses it.
     */
    private String fieldOptions;
    private CustomFieldsForRecordType fieldType;
    /**
     * Boxed Boolean, so it has three states: null when never set, or true or false.
     */
    private Boolean mandatory;


    public final String getFieldName() {
        return fieldName;
    }

    public final int getFieldNumber() {
        return fieldNumber;
    }

    public final String getFieldOptions() {
        return fieldOptions;
    }

    public final CustomFieldsForRecordType getFieldType() {
        return fieldType;
    }

    public final String getId() {
        return id;
    }

    public final Boolean getMandatory() {
        return mandatory;
    }

    public final void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public final void setFieldNumber(int fieldNumber) {
        this.fieldNumber = fieldNumber;
    }

    public final void setFieldOptions(String fieldOptions) {
        this.fieldOptions = fieldOptions;
    }

    public final void setFieldType(CustomFieldsForRecordType fieldType) {
        this.fieldType = fieldType;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setMandatory(Boolean mandatory) {
        this.mandatory = mandatory;
    }
}
