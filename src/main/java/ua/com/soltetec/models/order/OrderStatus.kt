/*
 * Lists the order states, each paired with a string resource for its title and a drawable for its
 * icon, so a screen can show any status from the enum value alone.
 */
package ua.com.soltetec.models.order

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ua.com.soltetec.client.R

enum class OrderStatus(@StringRes val statusTextResId: Int, @DrawableRes val statusImageResId: Int) {
    CREATION(R.string.ui_order_statusCreation, R.drawable.ic_plus),
    /**
     * The search status reuses a notification string rather than an order-status one.
     */
    PROCESSING(R.string.ui_notification_SearchCar, R.drawable.ic_search),
    CARD_FAILED(R.string.ui_order_statusCardFailed, R.drawable.ic_error),/// При оплате картой не удалось пройти проверку
    NO_DRIVERS_AVAILABLE(R.string.ui_order_statusNoDriversAvailable, R.drawable.ic_error), /// Нет доступных водителей

    /**
     * The three driver phases share the taxi icon and differ only in their text.
     */
    ACCEPTED(R.string.ui_order_driver_titleAccepted, R.drawable.ic_taxi),
    ARRIVED(R.string.ui_order_driver_titleArrived, R.drawable.ic_taxi),
    IN_PROGRESS(R.string.ui_order_driver_titleInProgress, R.drawable.ic_taxi),
    COMPLETED(R.string.ui_order_statusCompleted, R.drawable.ic_like),

    // статусы отмены заказа
    CLIENT_CANCELED(R.string.ui_order_statusCanceledByClient, R.drawable.ic_error), // клиент
    /**
     * Every failure and cancellation status shares the error icon.
     */
    DISPATCHER_CANCELED(R.string.ui_order_statusCanceledByDispatcher, R.drawable.ic_error), // диспетчер
    DRIVER_CANCELED(R.string.ui_order_statusCanceledByDriver, R.drawable.ic_error), // водитель
    TIMER_CANCELED(R.string.ui_order_statusCanceledByTimer, R.drawable.ic_error) // таймер
}
