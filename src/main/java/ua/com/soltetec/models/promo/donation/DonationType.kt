/*
 * Distinguishes one-time donations from regular donations.
 */
package ua.com.soltetec.models.promo.donation

enum class DonationType {
  ONE_TIME,
  REGULAR
}
