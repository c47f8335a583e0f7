/*
 * Three regular donation modes: NONE, FIXED and PERCENT.
 */
package ua.com.soltetec.models.promo.donation

enum class RegularDonationsType {
    NONE,
    FIXED,
    PERCENT,
}
