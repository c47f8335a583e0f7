/*
 * Compose view that shows the chat-location map and mirrors the component's ViewModel. The module
 * must set map and chanViewAction before the view is composed or attached. onRender stores each
 * model as Compose state and drives the camera and pin imperatively. User actions, the
 * current-location button and the back key all go out through chanViewAction.
 */
package app.map.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.compose.alert.LifecycleComposeView
import app.map.ui2.ChatLocationMapView2
import app.map2.LatLon
import app.mvi.ChanViewAction
import app.storage2.AppUtils
import app.util.AlertLayout
import views.ViewUtils
import app.widgets.ActivityHost
import ua.com.soltetec.components.orders.accepted.chat.location.map.ChatLocationMapView

class ChatLocationView(
    context: Context
) : LifecycleComposeView(context), ActivityHost {

    lateinit var chanViewAction: ChanViewAction<Any>
    /**
     * Compose state, so each assignment in onRender recomposes Content.
     */
    private var viewModelState: ViewModel by mutableStateOf(ViewModel())
    /**
     * Last location the camera was moved to, compared with LatLon equality, so re-rendering the
     * same location does not move the camera again.
     */
    private var lastLocation: LatLon? = null
    var markerMoves: Boolean by mutableStateOf(false)
    /**
     * Forwards any ViewAction, not only SortOption; chanViewAction must be bound before the first
     * dispatch.
     */
    @JvmField internal val onBackAction: (ViewAction) -> Unit = { chanViewAction.update { _ -> it } }
    lateinit var map: ChatLocationMapView2

    @Composable
    override fun Content() {
        AlertLayout {
            composables.ChatLocationMapContent(
                viewModel = viewModelState,
                mapView = map as View,
                bottomSheetVisible = true,
                onShowCurrentLocation = { onBackAction(ShowCurrentLocation) },
                onViewAction = onBackAction,
            )
        }
    }

    fun onRender(viewModel: ViewModel) {
        viewModelState = viewModel
        val location = viewModel.initLocation
        // Move the camera only when a new initial location arrives
        if (location != null && lastLocation != location) {
            (map as ChatLocationMapView).moveCamera(location, viewModel.initMapZoom)
            lastLocation = location
        }
        // Unlike the camera move, the pin is shown on every render while selection mode is off,
        // even if the location has not changed.
        if (!viewModel.isLocationSelect && location != null) {
            (map as ChatLocationMapView).showPin(location)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewUtils.findActivity(this)?.let { AppUtils.hideSoftKeyboard(it) }
        // A fresh listener is installed on each attach, replacing whatever the shared map held
        // before.
        map.setListener(OrderHolder(this))
    }

    override fun onBack(): Boolean {
        onBackAction(SortOption)
        // Always reports back as consumed, so the host never handles it.
        return true
    }

    companion object {
        /** The composables of the screen, shared by every view. */
        val composables = ChatLocationView2()
    }
}
