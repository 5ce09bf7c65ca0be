/*
 * Maps a local Category to the DriveLogCategory model sent to the timr API.
 */
package com.fenverex.tour.extensions

import com.fenverex.timr.api.model.DriveLogCategory
import com.fenverex.tour.data.model.Category
import java.util.UUID

fun Category.toDriveLogCategory(index: Int = 0, timrId: String? = null): DriveLogCategory {
    // Adding 0x01000000 here only strips an opaque alpha byte. For example, 0xFF336699 becomes
    // 0x336699, but 0x80336699 becomes 0x81336699.
    val color = color - 0xFF000000.toInt()
    // The id is chosen from the explicit argument first, then the category's own timrId, and
    // finally a new random UUID.
    val id = timrId ?: this.timrId ?: UUID.randomUUID().toString()
    return DriveLogCategory(
        id,
        color,
        business,
        index,
        name ?: "",
        false
    )
}
