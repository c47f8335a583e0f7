/*
 * Routes single-argument callbacks to methods on a main component, a main view or a root
 * component, choosing the target by a fixed integer index. Each instance binds one receiver and
 * one index; invoke casts both the receiver and the argument to the types that index expects, so a
 * mismatched pair fails with a ClassCastException. Most indexes forward straight to one method.
 * Indexes 17, 21 and 22 carry their own view logic for toasts, dialing and the lock-screen flag.
 * The companion functions supply the owner class, name and JVM descriptor that the base reference
 * class is built with.
 */
package app.core3

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.mvi.Channel2
import app.rateapp.RateAppNoneState
import app.webview.WebViewOut
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.client.R
import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.components.MainView
import ua.com.soltetec.components.RootComponent
import ua.com.soltetec.executors.ServerConnectionService.AppVersionUpdate
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.NotificationAction
import ua.com.soltetec.models.OfferVersion
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.ui.kit.AppCornersLayout
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics

// Bound function reference that dispatches to a main screen callback chosen by index
internal class MainCallbackReference(
    receiver: Any,
    private val index: Int,
) : FunctionReferenceImpl(1, receiver, ownerOf(index), nameOf(index), signatureOf(index), 0),
    Function1<Any?, Any?> {

    /**
     * Always returns Unit, whatever the branch does, so callers treat this as a Unit-returning
     * one-argument function. Indexes 0 to 25 have explicit branches, and every other index falls
     * into the final else branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> (receiver as MainComponent).onPartnerOfferVersion(p1 as OfferVersion)
            1 -> (receiver as MainComponent).onPromoAction(p1 as PromoAction)
            2 -> (receiver as MainComponent).onLoginOut(p1 as Unit)
            3 -> (receiver as MainComponent).onWebViewOut(p1 as WebViewOut)
            4 -> (receiver as MainComponent).onRequestNameOut(p1 as Unit)
            5 -> (receiver as MainComponent).onStateOfFetchRCChanged(p1 as StateOfFetchRC)
            6 -> (receiver as MainComponent).onOfferAlertOut(p1 as Unit)
            7 -> (receiver as MainComponent).onWebViewSiteUpdate(p1 as String)
            8 -> (receiver as MainComponent).onLotteryOut(p1 as Unit)
            9 -> (receiver as MainComponent).onSettingsChanged(p1 as Settings)
            10 -> (receiver as MainComponent).onRemoteQuizManagerOut(p1 as Unit)
            11 -> (receiver as MainComponent).onAppRated(p1 as RateAppNoneState)
            12 -> (receiver as MainComponent).onSocialChildOut(p1 as Unit)
            13 -> (receiver as MainComponent).onPropertiesForAnalyticsChanged(p1 as PropertiesForAnalytics)
            14 -> (receiver as MainComponent).onAction(p1 as MainAction)
            15 -> (receiver as MainComponent).onAppUpdate(p1 as AppVersionUpdate)
            16 -> (receiver as MainComponent).onFavouritePlacesChanged(p1 as Array<Place>)
            17 -> {
                val model = p1 as ToastModel
                val view = receiver as MainView
                // The args are spread into the formatter as varargs, so they must arrive as a
                // Collection and are copied to an array here.
                val args = (model.args as Collection<*>).toTypedArray()
                // An Int text is read as a string resource id and formatted with the args, so the
                // resource's placeholders must match them. Any other text is used as a format
                // pattern through toString.
                val string = if (model.text is Int) {
                    view.context.getString((model.text as Number).toInt(), *args)
                } else {
                    String.format(model.text.toString(), *args)
                }
                // Inflated with a null parent and without attaching, because the layout becomes
                // the toast's own view rather than part of a hierarchy.
                val layout = LayoutInflater.from(view.context).inflate(R.layout.layout_toast, null, false)
                // A missing toastTxt child fails fast with the resource name in the message rather
                // than showing an empty toast.
                val toastText: TextView = ViewBindings.findChildViewById<AppCompatTextView>(layout, R.id.toastTxt)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(layout.resources.getResourceName(R.id.toastTxt))
                    )
                // The layout's root must be an AppCornersLayout, or this cast throws before
                // anything is shown.
                val root = layout as AppCornersLayout
                toastText.text = string
                // Cancels the toast stored on the view before replacing it, so a new message hides
                // the previous one instead of queuing behind it.
                view.toast?.cancel()
                val toast = Toast(view.context)
                toast.duration = Toast.LENGTH_SHORT
                toast.view = root
                view.toast = toast
                toast.show()
            }
            18 -> (receiver as MainComponent).onViewAction(p1 as NavigationAction)
            19 -> (receiver as MainView).onAction(p1 as MainAction)
            20 -> (receiver as MainView).showLocationNotification(p1 as Boolean)
            21 -> {
                val model = p1 as MakeCallModel
                val view = receiver as MainView
                val phone = model.makeCallStringNumber
                // A literal number wins and gets the tel: scheme. For example, "12345" becomes
                // "tel:12345". Otherwise the resource string is parsed as is, without the prefix,
                // and if both fields are null the URI is empty.
                val uri = if (phone != null) {
                    "tel:".plus(phone)
                } else {
                    val phoneRes = model.makeCallResId
                    if (phoneRes != null) view.context.getString(phoneRes) else ""
                }
                try {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
                    // The new-task flag allows the dial activity to start from a context that is
                    // not an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    // No app can handle the dial intent
                }
            }
            // Protects the screen only while at least one order is active and the current settings
            // ask to show active orders on the lock screen. For example, one active order with
            // that setting false passes false.
            22 -> {
                val orders = p1 as Array<Order>
                val view = receiver as MainView
                val activeOrder = orders.firstOrNull { it.isActiveWithoutCheck() }
                view.setSecureFlag(
                    activeOrder != null &&
                        ((view.chanSettings as Channel2<Any>).value as Settings).showActiveOrdersOnLockScreen
                )
            }
            23 -> (receiver as MainComponent).onUnauthorized(p1 as Unit)
            24 -> (receiver as RootComponent).onTokenChanged(p1 as MessagingToken)
            // The push id arrives boxed as any Number and is narrowed to Long, matching the long
            // parameter in descriptor 25.
            25 -> (receiver as RootComponent).onOrderPush((p1 as Number).toLong())
            else -> (receiver as RootComponent).onNotificationAction(p1 as NotificationAction)
        }
        return Unit
    }

    private companion object {
        /**
         * Indexes 17 and 19 to 22 belong to the view, and 24 to 26 to the root component. Index 18
         * and all others fall back to the main component, even though 18 takes a view action type.
         */
        fun ownerOf(index: Int): Class<*> = when (index) {
            17, 19, 20, 21, 22 -> MainView::class.java
            24, 25, 26 -> RootComponent::class.java
            else -> MainComponent::class.java
        }

        /**
         * Index 0 has no explicit case and reaches the else name, which matches its branch in
         * invoke.
         */
        fun nameOf(index: Int): String = when (index) {
            1 -> "onPromoAction"
            2 -> "onLoginOut"
            3 -> "onWebViewOut"
            4 -> "onRequestNameOut"
            5 -> "onStateOfFetchRCChanged"
            6 -> "onOfferAlertOut"
            7 -> "onWebViewSiteUpdate"
            8 -> "onLotteryOut"
            9 -> "onSettingsChanged"
            10 -> "onRemoteQuizManagerOut"
            11 -> "onAppRated"
            12 -> "onSocialChildOut"
            13 -> "onPropertiesForAnalyticsChanged"
            14 -> "onAction"
            15 -> "onAppUpdate"
            16 -> "onFavouritePlacesChanged"
            17 -> "showToast"
            18 -> "onViewAction"
            19 -> "onAction"
            20 -> "showLocationNotification"
            21 -> "makeCall"
            22 -> "ordersListChanged"
            23 -> "onUnauthorized"
            24 -> "onTokenChanged"
            25 -> "onOrderPush"
            26 -> "onNotificationAction"
            else -> "onPartnerOfferVersion"
        }

        /**
         * JVM method descriptors, where L...; is a class type, [ an array, Z a boolean, J a long
         * and V a void return. Nested types use $ between outer and inner names. For example,
         * index 20 yields showLocationNotification(Z)V, a method that takes a boolean and returns
         * nothing.
         */
        fun signatureOf(index: Int): String = when (index) {
            1 -> "onPromoAction(Lua/com/soltetec/components/MainComponent\$PromoAction;)V"
            2 -> "onLoginOut(Lkotlin/Unit;)V"
            3 -> "onWebViewOut(Lua/com/soltetec/components/webview/WebViewComponent\$Out;)V"
            4 -> "onRequestNameOut(Lkotlin/Unit;)V"
            5 -> "onStateOfFetchRCChanged(Lua/com/soltetec/models/rc/StateOfFetchRC;)V"
            6 -> "onOfferAlertOut(Lkotlin/Unit;)V"
            7 -> "onWebViewSiteUpdate(Ljava/lang/String;)V"
            8 -> "onLotteryOut(Lkotlin/Unit;)V"
            9 -> "onSettingsChanged(Lua/com/soltetec/models/settings/Settings;)V"
            10 -> "onRemoteQuizManagerOut(Lkotlin/Unit;)V"
            11 -> "onAppRated(Lua/com/soltetec/components/promo/rateapp/RateGooglePlacesComponent\$Out;)V"
            12 -> "onSocialChildOut(Lkotlin/Unit;)V"
            13 -> "onPropertiesForAnalyticsChanged(Lua/com/soltetec/utils/analytics/base/PropertiesForAnalytics;)V"
            14 -> "onAction(Lua/com/soltetec/components/MainComponent\$MainAction;)V"
            15 -> "onAppUpdate(Lua/com/soltetec/executors/ServerConnectionService\$AppVersionUpdate;)V"
            16 -> "onFavouritePlacesChanged([Lua/com/soltetec/models/places/Place;)V"
            17 -> "showToast(Lua/com/soltetec/models/ToastModel;)V"
            18 -> "onViewAction(Lua/com/soltetec/components/MainView\$ViewActions;)V"
            19 -> "onAction(Lua/com/soltetec/components/MainComponent\$MainAction;)V"
            20 -> "showLocationNotification(Z)V"
            21 -> "makeCall(Lua/com/soltetec/components/MainBuilder\$MakeCallModel;)V"
            22 -> "ordersListChanged([Lua/com/soltetec/models/order/Order;)V"
            23 -> "onUnauthorized(Lkotlin/Unit;)V"
            24 -> "onTokenChanged(Lua/com/soltetec/models/MessagingToken;)V"
            25 -> "onOrderPush(J)V"
            26 -> "onNotificationAction(Lua/com/soltetec/models/NotificationAction;)V"
            else -> "onPartnerOfferVersion(Lua/com/soltetec/models/OfferVersion;)V"
        }
    }
}
