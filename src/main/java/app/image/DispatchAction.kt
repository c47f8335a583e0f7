/*
 * Holds many small callbacks in one Function0, where kind picks which body runs and first and
 * second supply its captured values. Each branch casts both values to the types it expects, so a
 * caller must pair a kind with matching values or invoke throws ClassCastException. Most branches
 * wrap one value in an action object, pass it to a callback held in the other, and return Unit. A
 * few instead build and return something: a factory list, an adapter or a view binding. Any kind
 * outside 0 to 28 falls to the final branch, which builds an OptionsAdapter.
 */
package app.image

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.viewbinding.ViewBindings
import addresses.AddressItem
import addresses.EditAddressAction
import analytics.AnalyticsTracker
import app.ui.settings.BlacklistItemState
import app.ui.settings.UpdateAction
import cities.CityAdapter
import cities.SearchQueryMapper
import app.mvi.ComponentFactory
import databinding.GalleryBinding
import app.entries.EntryItem
import app.entries.OnEntryClick
import app.util.holders.GalleryView
import app.helpdesk.chat.ChatMessageAdapter
import app.input.ClearFocusAction
import app.datepicker.DatePickerConfirmAction
import display.StatusBarUtils
import app.ui.history.OpenChallengeDetails
import app.ui.history.OpenProductDetails
import app.mvi.Channel2 as SimpleChan
import app.menu.news.OpenNewsDetail
import app.news.ui.OnLinkClick
import app.orderoptions.OptionsAdapter
import app.compose.ui.OnPaymentMethodClick
import obsaren.SelectPaymentMethod
import teltarix.PhoneSelectionState
import app.places.AddPlace
import app.places.OpenPlace
import app.places.PlaceItem
import app.menu.LoginAction
import app.menu.MenuViewModel
import app.menu.UserProfileAction
import app.order.payment.OnPromoCodeClick
import app.support.OnSupportItemClick
import app.tripdetails.StartSupportChatAction
import app.tripdetails.StartZohoChatAction
import app.support.SupportItem
import app.trips.ui.OpenDetailsItem
import app.trips.ui.TripItem
import ua.com.soltetec.components.menu.trips.ItemType
import views.ViewUtils
import com.zoho.commons.OnInitCompleteListener
import events.Subscription
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.OpenResourceListener
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.salesiqembed.ZohoSalesIQ
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.alert.custom.view.AlertView
import ua.com.soltetec.components.common.alert.phones.TeltaRixView
import ua.com.soltetec.components.common.alert.picker.date.AlertDatePickerView
import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.components.orders.create.comment.OrderCommentView
import ua.com.soltetec.components.orders.create.orderoptions.OrderOptionsView
import ua.com.soltetec.models.BlacklistDriver
import ua.com.soltetec.models.City
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.news.News
import ua.com.soltetec.models.promo.donation.DonationType
import ua.com.soltetec.ui.kit.AppButton

/** A [Function0] whose body is selected by [kind]; [first] and [second] are the captured values. */
class DispatchAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val second = this.second
        val first = this.first
        // The value of the when is the return value; effect-only branches end in Unit, so callers
        // get Unit rather than whatever the callback returned.
        return when (kind) {
            // Returns a one-element list of factory-to-class pairs; the generic parts of the casts
            // are unchecked, so only the raw types are verified here.
            0 -> listOf((first as ComponentFactory<Any?>) to (second as KClass<*>))
            // Kinds 1 and 2 pass both captured values straight through as arguments and return the
            // call's result unchanged.
            1 -> SalesIQApplicationManager.f(first as InitListener, second as OnInitCompleteListener)
            2 -> ZohoSalesIQ.KnowledgeBase.a(first as String, second as OpenResourceListener)
            3 -> {
                val view = first as AlertView
                // Only the pair's second component is sent; its first component is not read.
                val pair = second as Pair<*, *>
                // The alert has closed; its view's action id goes out.
                (view.chanAction as SimpleChan<Any>).update { pair.second as Any }
                Unit
            }
            4 -> {
                val function = first as Function2<Any?, Any?, Any?>
                val method = second as PaymentMethod
                // Kinds 4 and 5 differ only in the action wrapping the same PaymentMethod; both
                // pass true as the callback's second argument.
                function.invoke(SelectPaymentMethod(method), true)
                Unit
            }
            5 -> {
                val function = first as Function2<Any?, Any?, Any?>
                val method = second as PaymentMethod
                function.invoke(OnPaymentMethodClick(method), true)
                Unit
            }
            6 -> {
                val view = first as TeltaRixView
                // The picker's channel receives a new selection state built from this phone.
                val phone = second as Phone
                (view.chanViewAction as SimpleChan<Any>).update { PhoneSelectionState(phone) }
                Unit
            }
            7 -> {
                val view = first as AlertDatePickerView
                val calendar = second as Calendar
                (view.chanViewAction as SimpleChan<Any>).update { DatePickerConfirmAction(calendar) }
                Unit
            }
            8 -> {
                val function = first as Function1<Any?, Any?>
                val item = second as AddressItem
                // Only the item's address goes into the edit action, not the whole item.
                function.invoke(EditAddressAction(item.address))
                Unit
            }
            9 -> {
                val manager = first as FocusManager
                val function = second as Function1<Any?, Any?>
                // Focus is cleared before the callback runs, so its handler already sees no
                // focused field.
                manager.clearFocus()
                function.invoke(ClearFocusAction)
                Unit
            }
            10 -> {
                val item = first as PlaceItem
                val function = second as Function1<Any?, Any?>
                // Order matters: a new item opens an empty place even if it has a place, and
                // AddPlace is sent only for an existing item whose place is null.
                if (item.isNew) {
                    function.invoke(OpenPlace(null))
                } else if (item.place == null) {
                    function.invoke(AddPlace)
                } else {
                    function.invoke(OpenPlace(item))
                }
                Unit
            }
            11 -> {
                (first as Function1<Any?, Any?>).invoke(second as DonationType)
                Unit
            }
            12 -> {
                val context = first as Context
                val view: View = second as GalleryView
                // Inflates the gallery layout against the view's parent without attaching it, then
                // checks the required children in a fixed order.
                val inflater = LayoutInflater.from(context)
                val parent = view.parent
                // The view must already sit in a ViewGroup parent; with no parent the cast fails.
                val root = inflater.inflate(R.layout.layout_gallery, parent as ViewGroup, false)
                // Id of the child looked up last, reported if it is missing.
                var missingId = R.id.btnBack
                val backButton = ViewBindings.findChildViewById<AppButton>(root, R.id.btnBack)
                if (backButton != null) {
                    missingId = R.id.galleryButtonReload
                    val reloadButton = ViewBindings.findChildViewById<AppButton>(root, R.id.galleryButtonReload)
                    if (reloadButton != null) {
                        missingId = R.id.galleryErrorContainer
                        val errorContainer =
                            ViewBindings.findChildViewById<FrameLayout>(root, R.id.galleryErrorContainer)
                        if (errorContainer != null) {
                            missingId = R.id.galleryProgress
                            // The progress bar and error message are only checked for presence;
                            // the binding does not keep them.
                            if (ViewBindings.findChildViewById<ProgressBar>(root, R.id.galleryProgress) != null) {
                                missingId = R.id.galleryTitle
                                val title = ViewBindings.findChildViewById<TextView>(root, R.id.galleryTitle)
                                if (title != null) {
                                    missingId = R.id.gravityErrorMessage
                                    if (ViewBindings.findChildViewById<TextView>(root, R.id.gravityErrorMessage) != null) {
                                        val rootLayout = root as LinearLayout
                                        return GalleryBinding(
                                            rootLayout,
                                            backButton,
                                            reloadButton,
                                            errorContainer,
                                            title
                                        ).apply {
                                            val activity = ViewUtils.findActivity(view)
                                            // Top padding equals the status bar height so content
                                            // starts below it, or 0 when no activity is found for
                                            // the view.
                                            rootLayout.setPadding(
                                                0,
                                                if (activity != null) StatusBarUtils.getStatusBarHeight(activity) else 0,
                                                0,
                                                0
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null.
                throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(missingId)
                )
            }
            13 -> {
                val function = first as Function1<Any?, Any?>
                val entry = (second as EntryItem).entry
                function.invoke(OnEntryClick(entry))
                Unit
            }
            14 -> {
                val function = first as Function0<Any?>
                val state = second as MutableState<Any?>
                // The callback runs before the state is cleared, so it can still read the old
                // value.
                function.invoke()
                state.value = null
                Unit
            }
            15 -> {
                val history = first as LoyaltyHistory
                val function = second as Function1<Any?, Any?>
                // Product and challenge entries open their own detail screens; admin refill and
                // write-off entries do nothing on click.
                when (history.type) {
                    LoyaltyHistory.Type.Product -> function.invoke(OpenProductDetails(history))
                    LoyaltyHistory.Type.Challenge -> function.invoke(OpenChallengeDetails(history))
                    LoyaltyHistory.Type.AdminRefill, LoyaltyHistory.Type.AdminWriteoff -> Unit
                }
                Unit
            }
            16 -> {
                val function = first as Function1<Any?, Any?>
                val news = second as News
                function.invoke(OpenNewsDetail(news))
                Unit
            }
            17 -> {
                val function = first as Function1<Any?, Any?>
                val url = second as News.Content.Url
                // The analytics event is logged on every link click, before the link action is
                // sent.
                AnalyticsTracker.logEvent("article_social_media_click", null, "NewsAnalytics")
                function.invoke(OnLinkClick(url.url))
                Unit
            }
            18 -> {
                val function = first as Function1<Any?, Any?>
                val code = second as PromoCode
                function.invoke(OnPromoCodeClick(code))
                Unit
            }
            19 -> {
                val state = first as MenuViewModel
                val function = second as Function1<Any?, Any?>
                // Authorized users go to their profile; everyone else is sent to login.
                if (state.user.isAuthorized()) {
                    function.invoke(UserProfileAction.instance)
                } else {
                    function.invoke(LoginAction.instance)
                }
                Unit
            }
            20 -> {
                val function = first as Function1<Any?, Any?>
                val item = second as TripItem
                // A trip row opens the details of its order.
                function.invoke(OpenDetailsItem(ItemType.ORDER, item.model.id))
                Unit
            }
            21 -> {
                val context = first as Context
                // The string is parsed as given and opened with a VIEW intent through the helper,
                // with null as its third argument.
                val uri = Uri.parse(second as String)
                StatusBarUtils.startActivity(context, Intent("android.intent.action.VIEW", uri), null)
                Unit
            }
            22 -> {
                val function = first as Function1<Any?, Any?>
                val driver: BlacklistDriver = (second as BlacklistItemState).driver
                // Only the driver from the row state goes into the update action.
                function.invoke(UpdateAction(driver))
                Unit
            }
            // Argument order differs between kinds 23 and 24: 23 takes the view then the context,
            // and 24 takes the context then the view.
            23 -> CityAdapter(first as CitySelectorView, second as Context)
            24 -> ChatMessageAdapter(first as Context, second as HelpdeskChatView)
            25 -> {
                val provider = first as City.SupportInfo.TicketChatProvider
                val function = second as Function1<Any?, Any?>
                // A provider of None sends nothing; the other two start their matching chat.
                when (provider) {
                    City.SupportInfo.TicketChatProvider.None -> Unit
                    City.SupportInfo.TicketChatProvider.Zoho -> function.invoke(StartZohoChatAction.INSTANCE)
                    City.SupportInfo.TicketChatProvider.Internal -> function.invoke(StartSupportChatAction.INSTANCE)
                }
                Unit
            }
            26 -> {
                val function = first as Function1<Any?, Any?>
                val item = second as SupportItem
                // The whole support item is wrapped, not just a field of it.
                function.invoke(OnSupportItemClick(item))
                Unit
            }
            // Posts the tariff tooltip once the host is active; the ref holds the subscription.
            27 -> NewOrderView.postTariffTooltip(first as NewOrderView, second as Ref.ObjectRef<Subscription?>)
            28 -> {
                val view = first as OrderCommentView
                val editable = second as Editable
                (view.chanViewResult as SimpleChan<Any>).update(SearchQueryMapper(editable, 1))
                Unit
            }
            else -> OptionsAdapter(first as OrderOptionsView, second as Context)
        }
    }
}
