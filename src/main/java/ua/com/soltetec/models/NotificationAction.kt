/*
 * Sealed set of notification actions; each holds an order id defaulting to 0.
 */
package ua.com.soltetec.models

sealed class NotificationAction {

    class ShareRide(val orderId: Long = 0L) : NotificationAction()

    class RateFive(val orderId: Long = 0L) : NotificationAction()
}
