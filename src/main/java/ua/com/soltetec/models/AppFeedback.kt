/*
 * Records whether the feedback dialog has been shown and decides whether an order qualifies for
 * it.
 */
package ua.com.soltetec.models

import app.constants.AppFlavor
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.rc.OrderCreationEvaluation

data class AppFeedback(val dialogShowed: Boolean) {

    companion object {
        const val MinRatingWithoutComment = 3

        val EMPTY = AppFeedback(dialogShowed = false)

        /**
         * True only on the ON_TAXI flavour, for a UA order that is IN_PROGRESS, and when the
         * remote setting allows it. ON always allows it, FIRST_ORDER allows it only when the user
         * has no orders, and OFF or a missing setting never does.
         */
        fun isEnabled(
            order: Order,
            config: OrderCreationEvaluation?,
            user: User
        ): Boolean {
            val isSolteTecFlavors = AppFlavor.current == AppFlavor.ON_TAXI
            val isFirstOrderEnabled = when (config) {
                OrderCreationEvaluation.ON -> true
                OrderCreationEvaluation.OFF -> false
                OrderCreationEvaluation.FIRST_ORDER -> user.orderCount == 0
                null -> false
            }
            return isSolteTecFlavors
                    && order.country.code == "UA"
                    && order.status == OrderStatus.IN_PROGRESS
                    && isFirstOrderEnabled
        }
    }
}
