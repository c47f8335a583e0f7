/*
 * Models a client's donation data: totals donated by the client and by everyone, the payment
 * methods on offer, one-time amount options and the regular donation setup. Construction picks a
 * default payment method separately for one-time and regular donations. The companion picks the
 * donation icon and title from a remote-config check.
 */
package ua.com.soltetec.models.promo.donation

import app.services2.remoteConfigLogger
import androidx.annotation.DrawableRes
import app.services2.FlowConfig
import app.session2.ImmutableStringArgs
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.rc.DonationsRC

data class DonationInfo(
  val totalDonatedByClient: Amount,
  val totalDonatedByAll: Amount,
  val availablePaymentMethods: PaymentMethods,
  val oneTimeDonationInfo: OneTime,
  val regularDonationsInfo: Regular
) {

  data class Amount(
    val value: Double,
    val currency: Currency
  )

  data class Regular(
    val type: RegularDonationsType,
    val value: Double?,
    val currency: Currency,
    val paymentMethod: PaymentMethod?
  )

  data class OneTime(
    val maxAvailableAmount: Amount,
    val amountPatterns: List<Amount>
  )

  val oneTimeDefaultPaymentMethod: PaymentMethod?
  val regularDefaultPaymentMethod: PaymentMethod?

  init {
    val oneTimeRef = availablePaymentMethods.methods
    /**
     * Prefers the method flagged default, else the first listed; null when the list is empty.
     */
    oneTimeDefaultPaymentMethod = oneTimeRef.firstOrNull { it.default } ?: oneTimeRef.firstOrNull()
    // Regular donations exclude Google Pay
    val regularRef = availablePaymentMethods.methods.filterNot { it.type == PaymentType.GOOGLE_PAY }
    /**
     * Same rule after Google Pay is removed, so if Google Pay is the only default-flagged method,
     * the first remaining method is chosen instead.
     */
    regularDefaultPaymentMethod = regularRef.firstOrNull { it.default } ?: regularRef.firstOrNull()
  }

  companion object {
    /**
     * Each getter calls showDrone on every read, so it follows the current remote config.
     */
    val donationIcon16dp: Int
      @DrawableRes get() = if (showDrone()) R.drawable.ic_fpv_light_16dp else R.drawable.ic_heart_ua_16dp

    val donationIcon24dp: Int
      @DrawableRes get() = if (showDrone()) R.drawable.ic_fpv_light_24dp else R.drawable.ic_heart_ua_24dp

    val donationIcon56dp: Int
      @DrawableRes get() = if (showDrone()) R.drawable.ic_fpv_light_56dp else R.drawable.ic_heart_ua_56dp

    val donationTitle: ImmutableStringArgs
      get() = if (showDrone()) {
        ImmutableStringArgs(R.string.ui_order_alerts_charity_fpv)
      } else {
        ImmutableStringArgs(R.string.ui_order_alerts_charity_charity)
      }

    /**
     * Uses droneIcon from the "donations" config object after conversion with the flow setup; if
     * either step yields null, falls back to the "charityDrones" flag.
     */
    fun showDrone(): Boolean {
      val logger = remoteConfigLogger
      return logger.getObject(DonationsRC::class.java, "donations")
        ?.toNewDonationSetup(FlowConfig.donationsSetup)
        ?.let { it.droneIcon } ?: logger.getBooleanOrFalse("charityDrones")
    }
  }
}
