/*
 * Holds a postal address as four nullable strings that callers can read but only the class itself
 * can assign, and gives it value equality with a matching hash over all four fields.
 */
package com.fenverex.tour.api.tour.model

class Address {
    var address: String? = null
        private set
    var city: String? = null
        private set
    var postalCode: String? = null
        private set
    var country: String? = null
        private set

    /**
     * Equal only when every one of the four fields matches, with two nulls counting as a match;
     * any object of another class is unequal.
     */
    override operator fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false

        val address = obj as Address

        if (if (this@Address.address != null) this@Address.address != address.address else address.address != null) return false
        if (if (city != null) city != address.city else address.city != null) return false
        if (if (country != null) country != address.country else address.country != null) return false
        return if (if (postalCode != null) postalCode == address.postalCode else address.postalCode == null) true else false

    }

    /**
     * Folds the four field hashes with multiplier 31 in the order address, city, country, postal
     * code, with null counting as 0.
     */
    override fun hashCode(): Int {
        var result = if (address != null) address!!.hashCode() else 0
        result = 31 * result + if (city != null) city!!.hashCode() else 0
        result = 31 * result + if (country != null) country!!.hashCode() else 0
        result = 31 * result + if (postalCode != null) postalCode!!.hashCode() else 0
        return result
    }
}
