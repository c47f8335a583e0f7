/*
 * The arguments that createComponent casts its input to: order id, driver, and three flags for
 * full info, chat and chat origin.
 */
package app.ui.listener

import ua.com.soltetec.models.Driver

data class DriverReviewsInput(
    val orderId: Long,
    val driver: Driver,
    val showFullDriverInfo: Boolean,
    val chatEnabled: Boolean,
    val isFromChat: Boolean,
) {
    override fun toString(): String =
        "In(orderId=$orderId, driver=$driver, showFullDriverInfo=$showFullDriverInfo, chatEnabled=$chatEnabled, isFromChat=$isFromChat)"
}
