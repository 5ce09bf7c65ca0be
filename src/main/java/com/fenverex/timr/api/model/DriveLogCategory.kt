/*
 * Serializable drive-log category that can also give its color as a hex string.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class DriveLogCategory(
        val categoryId: String,
        val color: Int,
        val business: Boolean,
        val version: Int,
        val name: String,
        val purposeRequired: Boolean) : Serializable {
    /**
     * Keeps only the low 24 bits and drops alpha, so color 0xFF336699 gives "#336699".
     */
    val hexColor: String
        get() = "#%06X".format(0xFFFFFF and color)
}
