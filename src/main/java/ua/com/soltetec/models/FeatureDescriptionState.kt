/*
 * Decides whether each one-time feature tooltip may be shown, based on per-screen "already showed"
 * flags, a remote FeatureDescriptionEnabling setting and current screen data. Each nested data
 * class holds one screen's flags and offers canShow predicates that only read state. Most
 * predicates return false unless the setting field for their screen is true, so a null setting
 * disables them; LoyaltyProgram takes no setting. Within a screen, tooltips form a chain: a later
 * one needs an earlier one's showed flag, so they appear one at a time as the flags get set. Two
 * companion vars hold session-wide state shared by every instance.
 */
package ua.com.soltetec.models

import chat.ui.QuickMessage
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import app.map2.LatLon
import java.util.Calendar
import java.util.Date
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.OrderUpdates
import ua.com.soltetec.models.places.Route
import ua.com.soltetec.models.rc.FeatureDescriptionEnabling

/**
 * Every nested part defaults to all flags false, so a fresh instance lets each chain start at its
 * first tooltip.
 */
data class FeatureDescriptionState(
    val mainScreen: MainScreen = MainScreen(),
    val orderDetails: OrderDetails = OrderDetails(),
    val menu: Menu = Menu(),
    val profile: Profile = Profile(),
    val orderAccepted: OrderAccepted = OrderAccepted(),
    val chat: Chat = Chat(),
    val orderInProgress: OrderInProgress = OrderInProgress(),
    val loyaltyProgram: LoyaltyProgram = LoyaltyProgram(),
) {

    data class MainScreen(
        val changeTariffTooltipShowed: Boolean = false,
        val saveAddressTooltipShowed: Boolean = false,
    ) {

        companion object {
            /**
             * Shared by all MainScreen instances and left out of equals and copy; when true it
             * blocks the my-addresses tooltip.
             */
            var isTariffTooltipShownInSession: Boolean = false
        }

        /**
         * Needs more than one place: with the flag unset, placesSize 2 gives true and placesSize 1
         * gives false.
         */
        fun canShowTariffFeatureTooltip(setting: FeatureDescriptionEnabling?, placesSize: Int): Boolean {
            return if (setting?.mainScreen != true) {
                false
            } else {
                !changeTariffTooltipShowed && placesSize > 1
            }
        }

        fun canShowMyAddressesTooltip(
            setting: FeatureDescriptionEnabling?, placesSize: Int,
            hasFavoriteAddresses: Boolean
        ): Boolean {
            if (setting?.mainScreen != true) return false
            // The my-addresses tooltip only follows the tariff tooltip, and never in the session
            // flagged by isTariffTooltipShownInSession.
            if (saveAddressTooltipShowed || !changeTariffTooltipShowed) return false
            if (isTariffTooltipShownInSession) return false

            // Exactly one place and no favourites, which is the opposite place count from the
            // tariff tooltip, so both never qualify on the same call.
            return placesSize == 1 && !hasFavoriteAddresses
        }
    }

    data class OrderDetails(
        val priceTooltipShowed: Boolean = false,
        val paymentMethodsTooltipShowed: Boolean = false,
        val optionsTooltipShowed: Boolean = false,
        val timeTooltipShowed: Boolean = false,
        val templateTooltipShowed: Boolean = false,
        val pointsOfCompletedOrders: List<PointsOfCompletedOrders> = emptyList(),
    ) {

        companion object {
            /**
             * Session-wide flag; when true it blocks both the options and time tooltips.
             */
            var isFirstStageShownInSession: Boolean = false
        }

        data class PointsOfCompletedOrders(
            val orderDate: Date,
            val points: List<LatLon>,
        )

        /**
         * First step of the order-details chain; the payment, options and time checks all require
         * priceTooltipShowed.
         */
        fun canShowPriceTooltip(setting: FeatureDescriptionEnabling?): Boolean {
            return if (setting?.orderDetails != true) {
                false
            } else {
                !priceTooltipShowed
            }
        }

        fun canShowTemplateTooltip(
            setting: FeatureDescriptionEnabling?,
            estimate: Estimate,
            route: Route,
            mainScreen: MainScreen,
            hasFavoriteAddresses: Boolean,
        ): Boolean {
            // The template tooltip needs a recent matching route and gives way to every
            // main-screen and order-details tooltip that is still eligible.
            if (setting?.orderDetails != true) return false
            if (templateTooltipShowed) return false
            if (!canShowTemplateTooltipByPoints(route.placesPoints)) return false
            // route.places.size is passed as placesSize, so the main-screen checks see the same
            // place count as the template check.
            if (mainScreen.canShowTariffFeatureTooltip(setting, route.places.size)) return false
            if (mainScreen.canShowMyAddressesTooltip(setting, route.places.size, hasFavoriteAddresses)) return false
            if (canShowPriceTooltip(setting)) return false
            if (canShowPaymentMethodTooltip(setting, estimate)) return false
            if (canShowOptionsTooltip(setting, estimate)) return false
            return !canShowTimeTooltip(setting, estimate)
        }

        // Routes match when each pair of points at the same index is closer than 50.0.
        private fun areRoutesIdentical(points1: List<LatLon>, points2: List<LatLon>): Boolean {
            // Unequal lengths fail at once, so the getOrNull below finds an element at every
            // index.
            if (points1.size != points2.size) return false

            points1.forEachIndexed { index, point ->
                val element = points2.getOrNull(index)
                    ?: return false
                // A single pair at 50.0 or more rejects the whole match.
                if (element.distanceTo(point) >= 50.0) return false
            }
            return true
        }

        // Only completed orders from the last 30 days are kept; the kept list is reported when older ones were dropped.
        private fun canShowTemplateTooltipByPoints(
            points: List<LatLon>,
            onClearedCompletedOrders: ((List<PointsOfCompletedOrders>) -> Unit)? = null,
        ): Boolean {
            // With no stored history there is nothing to match, and the callback is not called.
            if (pointsOfCompletedOrders.isEmpty()) {
                return false
            }

            val clearedArr = ArrayList<PointsOfCompletedOrders>()
            // The cutoff is now minus 30 days in the default calendar; after() is strict, so an
            // order stamped exactly at the cutoff is dropped.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -30)
            val beforeDate = calendar.time

            var result = false
            pointsOfCompletedOrders.forEach { item ->
                if (item.orderDate.after(beforeDate)) {
                    clearedArr.add(item)

                    // Once a match is found, the loop still runs to finish clearedArr but skips
                    // further route comparisons.
                    if (!result) {
                        // The reversed check lets a return trip match, e.g. a current A to B route
                        // matches a stored B to A order.
                        result = areRoutesIdentical(points, item.points) ||
                                areRoutesIdentical(points.reversed(), item.points)
                    }
                }
            }

            // clearedArr is a subset of the stored list, so a size difference means at least one
            // old entry was dropped.
            if (pointsOfCompletedOrders.size != clearedArr.size) {
                onClearedCompletedOrders?.invoke(clearedArr)
            }
            return result
        }

        fun canShowPaymentMethodTooltip(setting: FeatureDescriptionEnabling?, estimate: Estimate): Boolean {
            if (setting?.orderDetails != true) return false

            // Comes after price and only when there is a real choice: price shown, payment unshown
            // and 2 methods gives true; 1 method gives false.
            return priceTooltipShowed && !paymentMethodsTooltipShowed && estimate.paymentMethods.methods.size > 1
        }

        fun canShowOptionsTooltip(setting: FeatureDescriptionEnabling?, estimate: Estimate): Boolean {
            if (setting?.orderDetails != true) return false
            // Blocked while the payment step is still pending or the price tooltip is unshown;
            // with one payment method the payment step is skipped.
            if ((!paymentMethodsTooltipShowed && estimate.paymentMethods.methods.size > 1)
                || !priceTooltipShowed
            ) {
                return false
            }
            return !isFirstStageShownInSession && !optionsTooltipShowed
        }

        fun canShowTimeTooltip(setting: FeatureDescriptionEnabling?, estimate: Estimate): Boolean {
            if (setting?.orderDetails != true) return false
            if ((!paymentMethodsTooltipShowed && estimate.paymentMethods.methods.size > 1)
                || !priceTooltipShowed
            ) {
                return false
            }
            // Time follows options: it needs optionsTooltipShowed and the same preconditions as
            // the options check.
            return !isFirstStageShownInSession && optionsTooltipShowed && !timeTooltipShowed
        }
    }

    data class Menu(
        val menuTooltipShowed: Boolean = false,
    ) {

        fun canShowMenuTooltip(setting: FeatureDescriptionEnabling?, user: User): Boolean {
            if (setting?.menu != true) return false
            // Only authorized users get the menu tooltip.
            if (!user.isAuthorized() || menuTooltipShowed) return false

            return true
        }
    }

    data class Profile(
        val photoTooltipShowed: Boolean = false,
        val additionalInfoTooltipShowed: Boolean = false,
    ) {

        fun canShowPhotoTooltip(setting: FeatureDescriptionEnabling?, user: User): Boolean {
            // Offered only while the user has no avatar.
            return setting?.profile == true && user.avatar.isEmpty() && !photoTooltipShowed
        }

        fun canShowAdditionalInfoTooltip(
            setting: FeatureDescriptionEnabling?,
            hasAdditionalInfo: Boolean,
            user: User,
        ): Boolean {
            // Additional info follows the photo step, or skips it when the user already has an
            // avatar.
            return setting?.profile == true &&
                    (photoTooltipShowed || user.avatar.isNotEmpty()) &&
                    hasAdditionalInfo && !additionalInfoTooltipShowed
        }
    }

    data class OrderAccepted(
        val chatTooltipShowed: Boolean = false,
        val newOrderTooltipShowed: Boolean = false,
        val changeDriverTooltipShowed: Boolean = false,
    ) {

        fun canShowChatTooltip(setting: FeatureDescriptionEnabling?, activeOrder: Order): Boolean {
            if (setting?.orderAccepted != true) return false
            // Every OrderAccepted tooltip applies only while the order status is ACCEPTED.
            if (activeOrder.status != OrderStatus.ACCEPTED) return false

            // Chat must be both available and enabled on the order.
            return !chatTooltipShowed
                    && activeOrder.flags.chatAvailable
                    && activeOrder.flags.chatEnabled
        }

        fun canShowNewOrderTooltip(setting: FeatureDescriptionEnabling?, activeOrder: Order): Boolean {
            if (setting?.orderAccepted != true) return false
            if (activeOrder.status != OrderStatus.ACCEPTED) return false

            // The new-order tooltip follows the chat tooltip.
            return chatTooltipShowed && !newOrderTooltipShowed
        }

        fun canShowChangeDriverTooltip(setting: FeatureDescriptionEnabling?, activeOrder: Order): Boolean {
            if (setting?.orderAccepted != true) return false
            // Because chatTooltipShowed is required below, blocking on an eligible new-order
            // tooltip means change-driver effectively needs newOrderTooltipShowed.
            if (canShowNewOrderTooltip(setting, activeOrder) || activeOrder.status != OrderStatus.ACCEPTED)
                return false

            // A missing driver or rating becomes 5.0, which fails the rating test, so only the
            // timer can trigger; rating 4.5 triggers, while 4.8 with a future timer does not.
            val driverRating = activeOrder.driver?.rating ?: 5.0
            // diff falls below zero once System.currentTimeMillis() passes arriveTimerStart.
            val diff = activeOrder.arriveTimerStart - System.currentTimeMillis()

            return (driverRating <= 4.7 || diff < 0)
                    && chatTooltipShowed
                    && !changeDriverTooltipShowed
        }
    }

    data class OrderInProgress(
        val orderParametersTooltipShowed: Boolean = false,
        val editOrderRouteTooltipShowed: Boolean = false,
    ) {

        fun canShowOrderParametersTooltip(setting: FeatureDescriptionEnabling?, activeOrder: Order): Boolean {
            if (setting?.orderInProgress != true) return false
            // Both in-progress tooltips apply only to orders with status IN_PROGRESS.
            if (activeOrder.status != OrderStatus.IN_PROGRESS) return false

            return !orderParametersTooltipShowed
        }

        fun canShowEditOrderRouteTooltip(setting: FeatureDescriptionEnabling?, activeOrder: Order): Boolean {
            if (setting?.orderInProgress != true) return false
            if (activeOrder.status != OrderStatus.IN_PROGRESS) return false
            // The edit-route tooltip follows the order-parameters tooltip.
            if (!orderParametersTooltipShowed || editOrderRouteTooltipShowed) return false

            // The last word goes to OrderUpdates.canEditRoute on the order's route places.
            return OrderUpdates.canEditRoute(activeOrder.route.places)
        }
    }

    data class Chat(
        val quickMessagesTooltipShowed: Boolean = false,
        val attachTooltipShowed: Boolean = false,
    ) {

        fun canShowQuickMessagesTooltip(
            setting: FeatureDescriptionEnabling?,
            chatEnabled: Boolean,
            quickMessages: List<QuickMessage>,
        ): Boolean {
            // Shown only when chat is enabled and there is at least one quick message.
            return setting?.chat == true && !quickMessagesTooltipShowed &&
                    chatEnabled && quickMessages.isNotEmpty()
        }

        fun canShowAttachTooltip(
            setting: FeatureDescriptionEnabling?, chatEnabled: Boolean,
        ): Boolean {
            // The attach tooltip follows the quick-messages tooltip.
            return setting?.chat == true && !attachTooltipShowed && quickMessagesTooltipShowed
                    && chatEnabled
        }
    }

    data class LoyaltyProgram(
        val challengesTooltipShowed: Boolean = false,
        val productsTooltipShowed: Boolean = false,
        val aboutTooltipShowed: Boolean = false,
    ) {

        /**
         * The loyalty tooltips take no FeatureDescriptionEnabling setting, so no remote flag can
         * switch them off.
         */
        fun canShowAboutTooltip(): Boolean {
            return !aboutTooltipShowed
        }

        fun canShowChallengesTooltip(challenges: ReadOnlyList<*>?): Boolean {
            // A null or empty challenges list gives false.
            return !challengesTooltipShowed && challenges != null && !challenges.isEmpty()
        }

        fun canShowProductsTooltip(products: ReadOnlyList<*>): Boolean {
            return !productsTooltipShowed && !products.isEmpty()
        }
    }
}
