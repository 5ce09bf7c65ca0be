/*
 * Serializable data class that holds only a car's string identifier.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class CarIdWrapper(val carId: String) : Serializable
