/*
 * Turns one numeric code into a one-argument function that forwards its value to a menu handler,
 * so a single class can stand in for thirty different callbacks. The constructor asks the
 * companion helpers for the owner class, member name and JVM signature, and passes them to
 * FunctionReferenceImpl. invoke uses the same code to cast the argument and call the matching
 * method on the receiver. Codes 0 to 23, 27 and 28 call a MenuComponent, while 24, 25, 26 and 29
 * call a MenuView.
 */
package app.menu

import addresses.PlaceOut
import updates.AppUpdateStatus
import app.debt.DebtComponentOut
import discount.DiscountOutput
import app.helpdesk.chat.HelpdeskChatOut
import kotlin.jvm.internal.FunctionReferenceImpl
import app.session2.SalesIqChat
import app.news.ui.OutDirection
import app.order.payment.PaymentComponentOut
import app.profile.TripOrderOut
import app.compose.shapes.Output
import app.mvi.StateHolder
import app.trips.ui.OutItem
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.DeepLink
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.rc.StateOfFetchRC

// Bound reference to a MenuComponent or MenuView member; [type] selects which one.
class MenuComponentCallback(
    receiver: Any?,
    val type: Int
) : FunctionReferenceImpl(1, receiver, ownerOf(type), nameOf(type), signatureOf(type), 0), Function1<Any?, Any?> {

    /**
     * Reinterprets the stored receiver on every access, with nothing cached. It is valid only for
     * codes whose owner is MenuComponent; otherwise the cast throws ClassCastException when the
     * handler is invoked.
     */
    private val component: MenuComponent
        get() = receiver as MenuComponent

    /**
     * The same receiver seen as a MenuView, used by codes 24, 25, 26 and 29.
     */
    private val view: MenuView
        get() = receiver as MenuView

    /**
     * Routes the codes whose handlers take Unit. invoke reaches it for 4, 8, 10, 11, 14, 16 and
     * 17; code 17 and any unlisted code land on the else branch, onLoyaltyProgramStoriesChildOut.
     */
    fun invokeWithUnit(unit: Unit) {
        when (type) {
            4 -> component.onSettingsResult(unit)
            8 -> component.onNewsChildOut(unit)
            10 -> component.onDonationChildOut(unit)
            11 -> component.onChoiceSupportChildOut(unit)
            14 -> component.onLoyaltyProgram(unit)
            16 -> component.onStoriesChildOut(unit)
            else -> component.onLoyaltyProgramStoriesChildOut(unit)
        }
    }

    /**
     * Runs when the reference is called as a Function1. The argument is cast to the type the
     * chosen handler expects, so a value of the wrong type throws ClassCastException before the
     * handler runs; for example, code 2 requires a PlaceOut.
     */
    override fun invoke(p1: Any?): Any? {
        // Codes 0 to 28 are listed; 29 and any other value fall to the else branch, which shows
        // the app-update status on the view.
        when (type) {
            0 -> component.onCityChanged(p1 as CitySelection)
            1 -> component.onNewMessages(p1 as MessageCount)
            2 -> component.onPlacesResult(p1 as PlaceOut)
            3 -> component.onPaymentResult(p1 as PaymentComponentOut)
            4 -> invokeWithUnit(p1 as Unit)
            5 -> component.onUserProfileOut(p1 as TripOrderOut)
            6 -> component.onDiscountResult(p1 as DiscountOutput)
            7 -> component.onHelpdeskChatChildOut(p1 as HelpdeskChatOut)
            8 -> invokeWithUnit(p1 as Unit)
            9 -> component.onNewsDetailsChildOut(p1 as OutDirection)
            10 -> invokeWithUnit(p1 as Unit)
            11 -> invokeWithUnit(p1 as Unit)
            12 -> component.onDeptOut(p1 as DebtComponentOut)
            13 -> component.onTripsOut(p1 as OutItem)
            14 -> invokeWithUnit(p1 as Unit)
            15 -> component.onFeatureDescriptionOut(p1 as Output)
            16 -> invokeWithUnit(p1 as Unit)
            17 -> invokeWithUnit(p1 as Unit)
            18 -> component.onDonationState(p1 as DonationState)
            19 -> component.onUpdateOrders(p1 as Array<Order>)
            20 -> component.onNotification(p1 as NotificationModel)
            21 -> component.onDeepLink(p1 as DeepLink)
            22 -> component.onLoyaltyProgramInfoUpdated(p1 as LoyaltyProgramInfo)
            23 -> component.onStateOfFetchRCChanged(p1 as StateOfFetchRC)
            24 -> view.bindViewModel(p1 as MenuViewModel)
            25 -> view.bindOrderItems(p1 as OrdersViewModel)
            // Code 26 handles view-side actions. A StartZohoChatAction opens a SalesIqChat with
            // the User and MessagingToken currently held in the view's state holders, and a
            // CloseDrawerAction closes the drawer.
            26 -> when (p1 as ComponentAction) {
                is StartZohoChatAction -> SalesIqChat.startChatForUser(
                    (view.stateUser as StateHolder<Any>).value as User,
                    (view.stateFCMToken as StateHolder<Any>).value as MessagingToken,
                )
                is CloseDrawerAction -> view.closeDrawer2()
            }
            // The handler takes the argument untyped, so only null is rejected here, by the
            // NullPointerException from !!.
            27 -> component.onViewAction(p1!!)
            // Accepts any boxed Number and narrows it to Long, matching the J (long) parameter in
            // the signature; an Int 7 arrives as 7L.
            28 -> component.onOrderSelected((p1 as Number).toLong())
            else -> view.showUpdateAvailable(p1 as AppUpdateStatus)
        }
        // Every branch ends here with Unit, the Any? result a Function1 must give, since the
        // handlers return nothing.
        return Unit
    }

    /**
     * These helpers live in the companion because they run inside the superclass constructor call,
     * before this instance exists.
     */
    companion object {
        private fun ownerOf(type: Int): Class<*> = when (type) {
            // These four codes are exactly the ones invoke sends to the view getter.
            24, 25, 26, 29 -> MenuView::class.java
            else -> MenuComponent::class.java
        }

        /**
         * Member name reported by the reference; code 0 and any value outside 1 to 29 fall back to
         * onCityChanged.
         */
        private fun nameOf(type: Int): String = when (type) {
            1 -> "onNewMessages"
            2 -> "onPlacesResult"
            3 -> "onPaymentResult"
            4 -> "onSettingsResult"
            5 -> "onUserProfileOut"
            6 -> "onDiscountResult"
            7 -> "onHelpdeskChatChildOut"
            8 -> "onNewsChildOut"
            9 -> "onNewsDetailsChildOut"
            10 -> "onDonationChildOut"
            11 -> "onChoiceSupportChildOut"
            12 -> "onDeptOut"
            13 -> "onTripsOut"
            14 -> "onLoyaltyProgram"
            15 -> "onFeatureDescriptionOut"
            16 -> "onStoriesChildOut"
            17 -> "onLoyaltyProgramStoriesChildOut"
            18 -> "onDonationState"
            19 -> "onUpdateOrders"
            20 -> "onNotification"
            21 -> "onDeepLink"
            22 -> "onLoyaltyProgramInfoUpdated"
            23 -> "onStateOfFetchRCChanged"
            24 -> "render"
            25 -> "renderOrders"
            26 -> "onComponentAction"
            27 -> "onViewAction"
            28 -> "onOrderSelected"
            29 -> "onInAppUpdates"
            else -> "onCityChanged"
        }

        /**
         * JVM method descriptors: L...; wraps a class name, $ marks a nested class, [ an array, J
         * a long and V a void return. Code 19, for instance, describes a parameter that is an
         * array of Order, matching the Array<Order> cast in invoke.
         */
        private fun signatureOf(type: Int): String = when (type) {
            1 -> "onNewMessages(Lua/com/soltetec/models/MessageCount;)V"
            2 -> "onPlacesResult(Lua/com/soltetec/components/menu/addresses/MyAddressesComponent\$Out;)V"
            3 -> "onPaymentResult(Lua/com/soltetec/components/menu/payment/PaymentComponent\$Out;)V"
            4 -> "onSettingsResult(Lkotlin/Unit;)V"
            5 -> "onUserProfileOut(Lua/com/soltetec/components/menu/profile/UserProfileComponent\$Out;)V"
            6 -> "onDiscountResult(Lua/com/soltetec/components/menu/discount/DiscountComponent\$Out;)V"
            7 -> "onHelpdeskChatChildOut(Lua/com/soltetec/components/menu/support/HelpdeskChatComponent\$Out;)V"
            8 -> "onNewsChildOut(Lkotlin/Unit;)V"
            9 -> "onNewsDetailsChildOut(Lua/com/soltetec/components/menu/news/details/NewsDetailsComponent\$Out;)V"
            10 -> "onDonationChildOut(Lkotlin/Unit;)V"
            11 -> "onChoiceSupportChildOut(Lkotlin/Unit;)V"
            12 -> "onDeptOut(Lua/com/soltetec/components/orders/create/debt/DebtComponent\$Out;)V"
            13 -> "onTripsOut(Lua/com/soltetec/components/menu/trips/TripsComponent\$Out;)V"
            14 -> "onLoyaltyProgram(Lkotlin/Unit;)V"
            15 -> "onFeatureDescriptionOut(Lua/com/soltetec/components/common/description/FeatureDescriptionComponent\$Out;)V"
            16 -> "onStoriesChildOut(Lkotlin/Unit;)V"
            17 -> "onLoyaltyProgramStoriesChildOut(Lkotlin/Unit;)V"
            18 -> "onDonationState(Lua/com/soltetec/models/promo/donation/DonationState;)V"
            19 -> "onUpdateOrders([Lua/com/soltetec/models/order/Order;)V"
            20 -> "onNotification(Lua/com/soltetec/models/NotificationModel;)V"
            21 -> "onDeepLink(Lua/com/soltetec/models/DeepLink;)V"
            22 -> "onLoyaltyProgramInfoUpdated(Lua/com/soltetec/models/loyalty/LoyaltyProgramInfo;)V"
            23 -> "onStateOfFetchRCChanged(Lua/com/soltetec/models/rc/StateOfFetchRC;)V"
            24 -> "render(Lua/com/soltetec/components/menu/MenuComponent\$ViewModel;)V"
            25 -> "renderOrders(Lua/com/soltetec/components/menu/MenuComponent\$OrdersViewModel;)V"
            26 -> "onComponentAction(Lua/com/soltetec/components/menu/MenuComponent\$ComponentAction;)V"
            27 -> "onViewAction(Lua/com/soltetec/components/menu/MenuView\$ViewAction;)V"
            28 -> "onOrderSelected(J)V"
            29 -> "onInAppUpdates(Lcom/ua/soltetec/services/appupdate/AppUpdateService\$Status;)V"
            else -> "onCityChanged(Lua/com/soltetec/models/CitySelection;)V"
        }
    }
}
