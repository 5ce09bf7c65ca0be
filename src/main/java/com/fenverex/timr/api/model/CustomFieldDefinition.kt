/*
 * Holds one custom field's definition as an immutable value; implementing Serializable lets
 * instances go through Java object serialization.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class CustomFieldDefinition(
    val id: Int,
    val version: Int,
    val fieldNumber: Int,
    val fieldName: String,
    val fieldType: CustomFieldType,
    val fieldOptions: String,
    val mandatory: Boolean,
    val optionsList: List<String>,
    val enabled: Boolean,
) : Serializable
