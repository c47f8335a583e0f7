/*
 * Holds share-related helpers for orders: a kind-based channel key lookup, a label for a route
 * point, and the text and chooser intent for sharing an order's route, time, cost, payment, car
 * and driver.
 */
package app.orders.share

import android.content.Context
import android.content.Intent
import app.promo.welcome.WelcomePromoCodeFeature
import app.rateapp.RateAppFeature
import app.session2.ImmutableStringArgs
import com.google.android.gms.internal.measurement.PriceFormatter
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.PaymentType

/**
 * The primary constructor keeps any kind as given; only the two-argument constructor clamps it.
 */
class OrderShare(var kind: Int) {

    // Kinds outside 1..16 fall back to 0
    constructor(kind: Int, mask: Int) : this(if (kind in 1..16) kind else 0)

    /**
     * Kind 0 gives the passengers-count out key and kind 2 gives the rate-app key. Every other
     * kind gives the welcome promo key.
     */
    fun getTitle(): String {
        return when(kind) {
            0 -> { AlertPassengersCountBuilder.OUT_KEY }
            2 -> { RateAppFeature.chanOutKey }
            else -> { WelcomePromoCodeFeature.outKey }
        }
    }

    companion object {
        @JvmStatic
        fun routeLabel(counter: Int, size: Int): ImmutableStringArgs {
            // The first point is "from", and any counter at or past size is "to". For size 3,
            // counters 1 and 2 are "via" and 3 is "to".
            val resId =
                if (counter == 0) R.string.ui_order_from else if (counter >= size) R.string.ui_order_to else R.string.ui_order_via
            return ImmutableStringArgs(resId)
        }

        @JvmStatic
        fun createShareIntent(context: Context, order: Order): Intent {
            val shareBody = StringBuilder(context.getString(R.string.ui_order_details_shareOrder_route))
            shareBody.append("\n(A) ")
            // The origin uses nameOld, while the later points use a formatted name followed by the
            // address.
            shareBody.append(order.route.place1.nameOld)
            // With no second point the trip is shown as "around town". Points C to E are still
            // added on their own whenever they are set.
            if (order.route.place2 == null) {
                shareBody.append("\n")
                shareBody.append(context.getString(R.string.ui_myTrips_aroundTown))
            } else {
                shareBody.append("\n(B) ")
                shareBody.append(order.route.place2?.addressNewName?.format(context))
                shareBody.append(", ")
                shareBody.append(order.route.place2?.address)
            }
            if (order.route.place3 != null) {
                shareBody.append("\n(C) ")
                shareBody.append(order.route.place3?.addressNewName?.format(context))
                shareBody.append(", ")
                shareBody.append(order.route.place3?.address)
            }
            if (order.route.place4 != null) {
                shareBody.append("\n(D) ")
                shareBody.append(order.route.place4?.addressNewName?.format(context))
                shareBody.append(", ")
                shareBody.append(order.route.place4?.address)
            }
            if (order.route.place5 != null) {
                shareBody.append("\n(E) ")
                shareBody.append(order.route.place5?.addressNewName?.format(context))
                shareBody.append(", ")
                shareBody.append(order.route.place5?.address)
            }
            // A set time is written as "order on time <time>", lowercased; otherwise the order is
            // shown as "now".
            if (order.options.orderTime.specificTime != null) {
                shareBody.append("\n")
                shareBody.append(context.getString(R.string.ui_order_details_shareOrder_order))
                shareBody.append(" ")
                shareBody.append(context.getString(R.string.ui_order_details_shareOrder_onTime).lowercase())
                shareBody.append(" ")
                shareBody.append(order.options.orderTime.format().format(context).lowercase())
            } else {
                shareBody.append("\n")
                shareBody.append(context.getString(R.string.ui_order_details_shareOrder_order))
                shareBody.append(" ")
                shareBody.append(context.getString(R.string.ui_order_details_shareOrder_now).lowercase())
            }
            shareBody.append("\n")
            shareBody.append(context.getString(R.string.ui_order_details_shareOrder_cost))
            shareBody.append(" ")
            // A cost of zero or less shows the tariff wording instead of a price.
            shareBody.append(if (order.cost > 0) PriceFormatter.formatPrice(order.cost, order.currency) else context.getString(R.string.ui_order_details_shareOrder_tariff).lowercase())

            shareBody.append("\n")
            shareBody.append(context.getString(R.string.ui_order_details_shareOrder_payment))
            shareBody.append(" ")
            if (order.options.paymentMethod?.type == PaymentType.BONUS) {
                shareBody.append(context.getString(R.string.ui_order_details_shareOrder_cashback))
            } else {
                // Every type other than BONUS and CASH shows as card, and so does a missing
                // payment method.
                shareBody.append(context.getString(if (order.options.paymentMethod?.type == PaymentType.CASH) R.string.ui_order_details_shareOrder_cash else R.string.ui_order_details_shareOrder_card))
            }

            // Car
            var carInfo = ""
            val car = order.driver?.car
            val carBrand: String = car?.brand ?: ""
            val carModel: String = car?.model ?: ""
            // Car info appears only when a brand is set. A missing model, colour or year leaves an
            // empty slot between spaces.
            if (order.driver?.car?.brand != null) {
                val carColor = car?.carColorResId?.let { context.getString(it) } ?: ""
                val showingYear: Any = car?.showingYear ?: ""
                carInfo = context.getString(R.string.ui_order_details_shareOrder_car) + " " + carBrand + " " + carModel + " " + carColor + " " + showingYear
            }
            var carNumber = ""
            if (order.driver?.car?.number != null) {
                carNumber = "\n" + context.getString(R.string.ui_order_details_shareOrder_carNumber) + " " + order.driver?.car?.number
            }

            var driverName = ""
            if (order.driver?.name != null) {
                driverName = "\n" + context.getString(R.string.ui_order_details_shareOrder_driver) + " " + order.driver?.name
            }

            var driverPhone = ""
            if (order.driver?.phone != null) {
                // The order link line is added only together with the driver's phone.
                driverPhone = "\n" + context.getString(R.string.ui_order_details_shareOrder_driverPhone) + " " + order.driver?.phone + "\n" + context.getString(R.string.ui_myTrips_details_order) + " " + order.sharedUrl
            }

            val shareStr = carInfo + carNumber + driverName + driverPhone
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody.toString() + "\n" +shareStr)
            sendIntent.type = "text/plain"
            // The chooser wraps a plain-text ACTION_SEND so the user picks the target app.
            return Intent.createChooser(sendIntent, context.getString(R.string.ui_order_details_shareOrder_title))
        }
    }
}
