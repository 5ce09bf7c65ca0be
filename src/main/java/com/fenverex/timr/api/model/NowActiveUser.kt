/*
 * Serializable user paired with an optional working time, project time and drive log.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class NowActiveUser(
        val user: User,
        val workingTime: WorkingTime?,
        val projectTime: ProjectTime?,
        val driveLog: DriveLog?
) : Serializable
