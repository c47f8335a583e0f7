/*
 * Builds the driver reviews screen from a DriverReviewsInput through the StateNode scope.
 * createComponent wires the component's channels, child binders and async executors.
 * registerDefaults gives each channel key its starting value. inflateView then links the view and
 * the component in both directions. Each DriverReviewsCallback kind used here must match a branch
 * in that class.
 */
package app.ui.listener

import app.core3.ActionKeys
import app.mvi.InflatingViewFactory
import app.mvi.StateNode
import app.mvi.ViewLifecycleAdapter
import app.util.holders.DefaultHolder
import app.util.holders.GalleryFeature
import chat.ui.ChatComponentFactory
import driverwait.DriverWaitFeature
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ua.com.soltetec.api.GetDriverReviewsRequest
import ua.com.soltetec.api.order.GetFullDriverInfo
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsComponent
import ua.com.soltetec.components.orders.accepted.driver.reviews.DriverReviewsView

class DriverReviewsFactory : InflatingViewFactory<Any>(
    viewClass = DriverReviewsView::class
) {
    companion object {
        /**
         * Each key is the component's qualified class name plus a suffix, for example "_result".
         */
        internal val RESULT_KEY = DriverReviewsComponent::class.java.name + "_result"
        internal val VIEW_MODEL_DATA_KEY = DriverReviewsComponent::class.java.name + "_view_model_data"
        internal val VIEW_MODEL_DATA_STATE_KEY = DriverReviewsComponent::class.java.name + "_view_model_data_state"
        internal val OUT_KEY = DriverReviewsComponent::class.java.name + "_out"
    }

    /**
     * Throws ClassCastException if input is not a DriverReviewsInput.
     */
    override fun createComponent(
        scope: StateNode,
        input: Any
    ): ViewLifecycleAdapter {
        return DriverReviewsComponent(input as DriverReviewsInput).apply {
            // Bound with no owner callback, unlike the keys whose updates reach the component
            // through DriverReviewsCallback.
            chanOut = scope.bindChannel(
                key = OUT_KEY,
                owner = null
            )
            // Kind 0: full driver info updates reach onFullDriverInfoChanged.
            chanFullDriverInfo = scope.bindChannel(
                key = DriverWaitFeature.fullDriverInfoKey,
                owner = DriverReviewsCallback(
                    receiver = this,
                    kind = 0
                )
            )
            chanMakeCall = scope.bindChannel(
                key = ActionKeys.makeCallKey,
                owner = null
            )
            chanFullDriverInfo = scope.bindChannel(
                key = DriverWaitFeature.fullDriverInfoKey,
                owner = null
            )
            childGallery = scope.createBinder(
                factory = GalleryFeature()
            )
            asyncGetFullDriverInfo = scope.wrapExecutor(
                executor = GetFullDriverInfo()
            )
            asyncGetDriverReviews = scope.wrapExecutor(
                executor = GetDriverReviewsRequest()
            )
            childChatWithDriver = scope.createBinder(ChatComponentFactory())
            // Kind 1: chat output reaches onChatWithDriverOut; only the callback is needed, so the
            // returned channel is not stored.
            scope.bindChannel(
                key = ChatComponentFactory.chatKey(),
                owner = DriverReviewsCallback(
                    receiver = this,
                    kind = 1
                )
            )
        }
    }

    /**
     * Gives starting values: a BackAction result, a view model with no driver and empty review
     * lists, a default LoadingState, the default gallery holder and Unit for chat.
     */
    override fun registerDefaults(
        provider: StateNode,
        scope: StateNode
    ) {
        provider.defineChannel(
            value = BackAction.INSTANCE,
            key = RESULT_KEY
        )
        provider.defineChannel(
            value = DriverReviewsViewModel(
                null,
                emptyList(),
                ReviewsFromOtherClients(
                    reviews = emptyList(),
                    showOnlyWithComments = false
                ),
                false
            ),
            key = VIEW_MODEL_DATA_KEY
        )
        provider.defineChannel(
            value = LoadingState(),
            key = VIEW_MODEL_DATA_STATE_KEY
        )
        provider.defineChannel(
            value = DefaultHolder.INSTANCE,
            key = GalleryFeature.modelKey
        )
        provider.defineChannel(
            value = Unit,
            key = ChatComponentFactory.chatKey()
        )
    }

    override fun inflateView(
        scope: StateNode,
        component: ViewLifecycleAdapter,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // The root of the layout must be a DriverReviewsView, or the cast fails.
        return (inflater.inflate(
            R.layout.component_driver_reviews,
            container,
            false
        ) as DriverReviewsView).apply {
            // Bindings are made only for a DriverReviewsComponent; otherwise the view is returned
            // unbound.
            if (component is DriverReviewsComponent) {
                // Kind 2: gallery model updates reach onGalleryOut.
                scope.bindChannel(
                    key = GalleryFeature.modelKey,
                    owner = DriverReviewsCallback(
                        receiver = component,
                        kind = 2
                    )
                )
                // Kind 3: actions placed on the view's chanViewResult reach onViewAction;
                // ReviewsScrollListener also writes to this channel.
                chanViewResult = scope.bindChannel(
                    key = RESULT_KEY,
                    owner = DriverReviewsCallback(
                        receiver = component,
                        kind = 3
                    )
                )
                // Kind 4: here the receiver is the view, so view model updates go to bindData.
                component.chanViewModelData = scope.bindChannel(
                    key = VIEW_MODEL_DATA_KEY,
                    owner = DriverReviewsCallback(
                        receiver = this,
                        kind = 4
                    )
                )
                // Kind 5: loading state updates add or remove the trailing holder item in the
                // view's list.
                component.chanViewModelDataLoadingState = scope.bindChannel(
                    key = VIEW_MODEL_DATA_STATE_KEY,
                    owner = DriverReviewsCallback(
                        receiver = this,
                        kind = 5
                    )
                )
            }
        }
    }
}
