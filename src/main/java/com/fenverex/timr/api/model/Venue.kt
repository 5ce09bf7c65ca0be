/*
 * Describes a venue by name, address parts and coordinates. Every field is nullable and defaults
 * to null, so any subset can be built, and it is Java-serializable.
 */
package com.fenverex.timr.api.model

import java.io.Serializable

data class Venue(
    val name: String? = null,
    val city: String? = null,
    val zipCode: String? = null,
    val street: String? = null,
    val streetNumber: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val version: Int? = null,
    val longitude: Float? = null,
    val latitude: Float? = null,
    val venueId: String? = null
): Serializable
