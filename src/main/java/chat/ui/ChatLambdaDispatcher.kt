/*
 * Maps an integer kind to one of many small one-argument functions. These include state reducers
 * that copy a ChatViewState, FeatureDescriptionState or CheckViewModel with changed flags,
 * pass-through identities, and no-op callbacks that return Unit. Others are factories that inflate
 * a map preview or a marker view. An instance holds only its kind, so a caller keeps one instance
 * per behaviour and passes the argument type that kind expects. Kind 22 itself creates a kind 24
 * instance as a view listener.
 */
package chat.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.layout.Placeable
import com.google.android.gms.maps.MapView
import com.ua.soltetec.services.map.components.Marker
import app.binding.SelectableItemBinding
import app.check.CheckViewModel
import app.layout.setAnimatorListener
import app.map.LifecycleHelper
import app.map.api.Options
import app.services.MobileServices
import views.ViewUtils
import app.map.ui.Out
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationPreviewMapView
import ua.com.soltetec.models.FeatureDescriptionState
import ua.com.soltetec.models.ToastModel
import ua.com.soltetec.models.order.chat.OrderChats
import ua.com.soltetec.ui.kit.AppCornersLayout

/** Non-capturing lambdas of the chat screens, chosen by [kind]. */
class ChatLambdaDispatcher(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Each kind casts [arg] to the type it expects, so a mismatched argument throws
     * ClassCastException. Any kind outside 0..28 falls through to the CheckViewModel branch.
     */
    @Suppress("MagicNumber", "CyclomaticComplexMethod", "LongMethod")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val unit = arg as Unit
                unit
            }

            // Kinds 1, 9, 10 and 11 all clear the loading flag. Kinds 5 and 12 set it, and kind 13
            // also empties the input text.
            1 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = false)
            }

            // Kinds 2 and 4 each mark one chat tooltip as shown, copying the nested chat state so
            // its other flags are kept.
            2 -> {
                val statedItems = arg as FeatureDescriptionState
                statedItems.copy(chat = statedItems.chat.copy(attachTooltipShowed = true))
            }

            3 -> {
                val template = arg as ChatSourceAction
                template
            }

            4 -> {
                val statedItems = arg as FeatureDescriptionState
                statedItems.copy(chat = statedItems.chat.copy(quickMessagesTooltipShowed = true))
            }

            5 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = true)
            }

            6 -> {
                val viewState = arg as ChatViewState
                viewState.copy(chatEnabled = false, loading = false)
            }

            // Rebuilds the feature description, keeping canShowQuickMessagesDescription and
            // passing false as the second field.
            7 -> {
                val viewState = arg as ChatViewState
                viewState.copy(featureDescription = FeatureDescription(viewState.featureDescription.canShowQuickMessagesDescription, false))
            }

            8 -> {
                val viewState = arg as ChatViewState
                viewState
            }

            9 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = false)
            }

            10 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = false)
            }

            11 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = false)
            }

            12 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = true)
            }

            13 -> {
                val viewState = arg as ChatViewState
                viewState.copy(loading = true, inputText = "")
            }

            14 -> {
                // Kinds 14 and 16 to 20 only check the argument's type and return Unit, so they
                // act as no-op callbacks.
                arg as Placeable.PlacementScope
                Unit
            }

            15 -> {
                val context = arg as Context
                val mapView = ChatLocationPreviewMapView(context, null, 0)
                val mapOptions = Options(true)
                // The lifecycle helper is chosen by the store provider's ordinal, which must be 0
                // or 1. Any other ordinal throws NoWhenBranchMatchedException.
                val lifecycleHelper = when (MobileServices.storeProvider.ordinal) {
                    0 -> LifecycleHelper(context, mapOptions, 0)
                    1 -> LifecycleHelper(context, mapOptions, 1)
                    else -> throw NoWhenBranchMatchedException()
                }
                mapView.mapHolder = lifecycleHelper
                val mapKind = lifecycleHelper.provider
                val map = lifecycleHelper.mapView
                // The helper's provider decides the cast. Provider 0 expects a Google Maps MapView
                // and anything else a Huawei one, and a mismatch throws ClassCastException.
                val view: FrameLayout = when (mapKind) {
                    0 -> map as MapView
                    else -> map as com.huawei.hms.maps.MapView
                }
                mapView.addView(view)
                mapView.padding = listOf(0, 0, 0, 0)
                mapView
            }

            16 -> {
                arg as ErrorMessageItem
                Unit
            }

            17 -> {
                arg as ChatAction
                Unit
            }

            18 -> {
                arg as ChatAction
                Unit
            }

            19 -> {
                arg as ChatAction
                Unit
            }

            20 -> {
                arg as ChatAction
                Unit
            }

            21 -> {
                val template = arg as Out
                // Returns a new Out built with null; the incoming Out is only type-checked.
                Out(null).also { template }
            }

            22 -> {
                val context = arg as Context
                val binding = SelectableItemBinding.bindFixedPin(
                    LayoutInflater.from(context)
                        .inflate(R.layout.search_on_map_marker, null, false)
                )
                (binding.rightView as AppCornersLayout).alpha = 0f
                // Each event on the pin image is handed to a new kind 24 dispatcher, which moves
                // the pin's pivot to its bottom centre.
                ViewUtils.addListener(binding.container as AppCompatImageView) { ChatLambdaDispatcher(24)(it) }
                // The badge view is hidden, and the result is the binding's leftView cast to
                // LinearLayout.
                val shadow: View = binding.badge as AppCompatImageView
                shadow.visibility = View.GONE
                binding.leftView as LinearLayout
            }

            23 -> {
                val view = arg as LinearLayout
                val binding = SelectableItemBinding.bindFixedPin(view)
                val animator = (binding.container as AppCompatImageView).animate()
                // Removes the listener from the pin image's animator and returns Unit.
                animator.setAnimatorListener(null)
                Unit
            }

            24 -> {
                val view = arg as AppCompatImageView
                // For a view 41 wide and 60 high, pivotY becomes 60 and pivotX becomes 20 through
                // integer division, so scaling and rotation anchor at the bottom centre.
                view.pivotY = view.height.toFloat()
                view.pivotX = (view.width / 2).toFloat()
                Unit
            }

            25 -> {
                arg as Marker
                true
            }

            26 -> {
                arg as OrderChats
                // Discards the incoming chats and returns an instance built on an empty map.
                OrderChats(emptyMap<Long, OrderChats.ChatInfo>())
            }

            27 -> {
                val statedItems = arg as ToastModel
                // Kinds 27 and 28 ignore the current toast and create a new one from a fixed
                // string resource.
                ToastModel.create(R.string.ui_order_alerts_rate_lowFeedback)
            }

            28 -> {
                val statedItems = arg as ToastModel
                ToastModel.create(R.string.ui_order_alerts_rate_extraLowFeedback)
            }

            else -> {
                val viewState = arg as CheckViewModel
                viewState.copy(loading = true)
            }
        }
    }
}
