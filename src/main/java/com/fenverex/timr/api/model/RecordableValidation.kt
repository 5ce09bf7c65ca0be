package com.fenverex.timr.api.model

import java.io.Serializable
import java.util.Date

/**
 * Serializable, so implementations must keep their own fields serializable too.
 */
interface RecordableValidation : Serializable {
    val dateFrom: String
    val dateTo: String

    val created: Date

    val createdTimeZone: String

    val lastModified: Date

    val lastModifiedTimeZone: String
}
