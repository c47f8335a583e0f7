/*
 * Nullable user and partner version numbers, both defaulting to null.
 */
package ua.com.soltetec.models

data class OfferVersion(val userVersion: Int? = null, val partnerVersion: Int? = null)
