/*
 * Hosts the main map screen: it takes every view pushed into it through addView and removeView and
 * routes each, by type, into the drawer, the content panel, the flow panel stack, the overlay
 * containers or a feature-description host. The top panel in pnlFlowContent is remembered as
 * currentView. Its height drives the floating buttons' bottom margin and the map's bottom padding,
 * and it also decides which of the order, driver and location controls are shown. The content
 * panel's top padding is switched between zero and the status bar height depending on whether an
 * ActivityHost is on top. On API 34 and newer, a screen-capture callback is registered only while
 * a DriverWaitView is the top flow panel and no content or sheet covers it. A small two-flag state
 * lets a temporary error banner override the location banner and then restore it.
 */
package ua.com.soltetec.components

import alert.BottomSheetContent
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.compose.alert.AppBarComposeView
import app.compose.alert.AppComposeAlertView
import app.compose.alert.LifecycleComposeView
import app.services2.FlowConfig
import app.compose.shapes.FeatureDescriptionView
import flow.AppFlowView
import app.widgets.ActivityHost
import app.core2.FacebookLoginLauncher
import kotlin.reflect.KClass
import app.orders.alerts.LocationPermissionHelper
import app.core3.InsetsListener
import app.core3.MainAction
import app.core3.MainDrawerListener
import app.core3.MainViewClickListener
import app.core3.NoArgEvent
import app.core3.ScreenCaptureListener
import app.map3.MapControls
import app.mvi.ChanViewAction
import app.mvi.ViewGroupProvider
import app.ui.listeners.BasePanelLayout
import app.ui.listeners.OnActionsListener
import app.binding.MainViewBinding
import androidx.work.impl.ViewActionFunction
import app.services.MobileServices
import app.storage2.AppUtils
import app.ui.util.resolveThemeData
import app.ui.util.ThemeAttrUtils.resolveThemeDataValue
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.MenuView
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.components.orders.cancell.CancellationReasonView
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.ui.kit.AppBar
import ua.com.soltetec.ui.view.map.AppMapView
import app.core.DeviceInfo.dpToPx
import views.findActivity
import views.requireActivity

class MainView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0), AppFlowView, ViewGroupProvider, LifecycleObserver {

    /**
     * Top flow panel; canDismiss, getScrimColor and onAction read it, and removeView moves it to
     * the panel left on top.
     */
    private var currentView: BasePanelLayout? = null
    val binding: MainViewBinding by lazy { ViewActionFunction(this, 9).invoke() as MainViewBinding }
    @SuppressLint("InlinedApi")
    private val screenCaptureCallback: ScreenCaptureListener? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        ScreenCaptureListener(this)
    } else null
    /**
     * Guards registerScreenCapture and unregisterScreenCapture, so repeated calls register or
     * unregister the callback at most once.
     */
    private var screenCaptureRegistered: Boolean = false
    /**
     * Last value passed to showLocationNotification; clearNotificationState uses it to bring the
     * location banner back after an error banner.
     */
    private var notificationOnline: Boolean = false
    /**
     * True while the welcome-promo error banner owns topAppNotification; location updates then
     * only record their state.
     */
    private var notificationActive: Boolean = false
    /**
     * Last height applied, panel height plus navigation bar; an equal value skips both the
     * animation and the map padding update.
     */
    private var behaviorHeight: Int = 0
    /**
     * Computed once at construction and reused as the base gap for FAB margins and map padding.
     */
    private val spacingPx: Int = dpToPx(16).toInt()
    var toast: Toast? = null

    lateinit var map: MapControls
    lateinit var chanViewActions: ChanViewAction<Any>
    lateinit var chanOnScreenCapture: ChanViewAction<Any>
    lateinit var chanSavedOrders: ChanViewAction<Array<Order>>
    lateinit var chanSettings: ChanViewAction<Any>
    lateinit var chanUpdatePadding: ChanViewAction<Any>

    override fun isFlowEnabled() = true
    override fun isDrawerEnabled() = true
    /**
     * Defers to the top panel, which must also implement AppFlowView. With no panel, dismissal is
     * allowed.
     */
    override fun canDismiss(): Boolean = currentView?.let { (it as AppFlowView).canDismiss() } ?: true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Any touch anywhere in the view first dismisses an active error banner, then the event is
        // dispatched as usual.
        clearNotificationState()
        return super.dispatchTouchEvent(ev)
    }


    fun setBehaviorHeight(behaviorHeight: Int) {
        if (this.behaviorHeight != behaviorHeight) {
            this.behaviorHeight = behaviorHeight

            // Animates from the current margin, so a new height received mid-animation starts a
            // fresh animator from where the last one reached. Example with spacingPx 32 and height
            // 400: the margin goes to 416 while the map bottom padding becomes 432.
            ValueAnimator.ofInt(binding.fabsContainer.marginBottom, behaviorHeight + spacingPx / 2).apply {
                addUpdateListener { animation ->
                    binding.fabsContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        bottomMargin = animation.animatedValue as Int
                        rightMargin = spacingPx / 2
                    }
                }
                duration = 250
                start()
            }

            (map as AppMapView).apply {
                // Precondition: map must be initialised and be an AppMapView, or the cast above
                // throws.
                pendingPaddingDuration = 250L
                paddingBottom = spacingPx + behaviorHeight
                applyPendingChanges()
            }
        }
    }

    override fun addView(child: View?) {
        when (child) {
            // A null child is ignored, and the screen-capture update below is skipped as well.
            null -> return
            is MenuView -> binding.drawerLayout.addView(child, DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.START
            })
            is ActivityHost -> binding.pnlContent.apply {
                // An ActivityHost fills the panel up to the top edge; adding any other view over
                // it restores the status-bar padding.
                updatePadding(top = 0)
                addView(child)
            }
            is BasePanelLayout -> {
                when (child) {
                    is OrderWaitView -> {
                        binding.locationButton.visibility = GONE
                        binding.orderPanel.visibility = GONE
                        binding.driverPanel.visibility = GONE
                    }
                    is DriverWaitView -> {
                        binding.driverPanel.visibility = VISIBLE
                        binding.orderPanel.visibility = GONE
                        binding.locationButton.visibility = GONE
                    }
                    else -> {
                        binding.orderPanel.visibility = VISIBLE
                        binding.locationButton.visibility = VISIBLE
                        binding.driverPanel.visibility = GONE
                    }
                }

                // The panel's height moves the FABs and map padding; its menu button opens the
                // drawer.
                child.setOnActionsListener(object : OnActionsListener {
                    override fun onOffsetChanged(height: Int) {
                        // The navigation bar height is added here and in the initial call below,
                        // so FABs and map padding clear both the panel and the system bar.
                        setBehaviorHeight(height + (findActivity()?.let(AppUtils::getNavigationBarHeight) ?: 0))
                    }

                    override fun openDrawer() {
                        binding.drawerLayout.openDrawer(GravityCompat.START)
                    }
                })

                setBehaviorHeight(child.getBehaviorHeight() + (findActivity()?.let(AppUtils::getNavigationBarHeight) ?: 0))

                // Re-adding the current panel only refreshes the visibilities, the listener and
                // the height; the view is not added twice.
                if (currentView != child) {
                    currentView = child
                    binding.pnlFlowContent.addView(child)
                }

                if (child is CheckView) {
                    // The tag marks that a CheckView is shown; removeView clears it again.
                    binding.locationButton.tag = "check"
                }
            }
            is BottomSheetContent -> {
                addOverlayView(child)
            }
            is AppComposeAlertView -> {
                addOverlayView(child)
            }
            is FeatureDescriptionView -> {
                // The child goes into whichever view its rootViewId names; if that id is not found
                // or is not a ViewGroup, the child is silently not added.
                binding.rootContainer.findViewById<View>(child.rootViewId)?.let {
                    (it as? ViewGroup)?.addView(child)
                }
            }
            else -> {
                val contentV = binding.pnlContent
                // Example: children [A, FeatureDescription] gives lastIndex 1, so A is used. With
                // an empty list, lastIndex is -1, getOrNull(-2) is null, and no padding change is
                // made.
                val children = contentV.children.toList()
                // The topmost view that is not a feature description overlay
                val lastView = children.lastOrNull()?.let { if (it is FeatureDescriptionView) null else it } ?: children.getOrNull(children.lastIndex - 1)
                // Padding 0 means an ActivityHost cleared it; a new non-host view on top needs the
                // status bar gap again.
                if (lastView is ActivityHost && contentV.paddingTop == 0) {
                    contentV.updatePadding(top = contentV.findActivity()?.let(AppUtils::getStatusBarHeight) ?: 0)
                }
                binding.pnlContent.addView(child)
            }
        }

        if (screenCaptureCallback != null) {
            // A driver-wait panel starts capture listening and lets the panel toggle
            // show-when-locked; any other view recomputes with a threshold of zero.
            if (child is DriverWaitView) {
                registerScreenCapture()
                child.onPlacesEditorViewListener = { secure -> setSecureFlag(secure) }
            } else {
                updateScreenCapture(false)
            }
        }
    }

    override fun getScrimColor(context: Context): Int {
        return currentView?.let { (it as AppFlowView).getScrimColor(context) } ?: context.resolveThemeData(R.attr.otc_map_scrim)
    }

    override fun findContainer(viewClass: KClass<*>): ViewGroup? {
        // The superclass tests compare only the direct superclass, and interfaces lists only those
        // the class itself declares, so deeper subclasses do not match. Classes that do not match
        // get null.
        if (
            viewClass == MenuView::class ||
            viewClass.java.superclass == BasePanelLayout::class.java ||
            viewClass.java.superclass == AppBar::class.java ||

            viewClass.java.superclass == AppBarComposeView::class.java ||

            viewClass.java.superclass == AppComposeAlertView::class.java ||
            viewClass.java.superclass == LifecycleComposeView::class.java ||

            viewClass.java.interfaces.contains(BottomSheetContent::class.java) ||
            viewClass.java.interfaces.contains(AppFlowView::class.java) ||
            viewClass == FeatureDescriptionView::class
        ) {
            return this
        }
        return null
    }


    fun addOverlayView(child: View) {
        // CancellationReasonView uses its own container; every other overlay first hides the
        // keyboard and then goes into the bottom sheet container.
        when (child) {
            is CancellationReasonView -> {
                binding.cancellationContainer.addView(child)
            }
            else -> {
                binding.pnlContent.setKeyboardVisible(false)
                binding.bottomSheetContainer.addView(child)
            }
        }
    }

    fun addMapView(mapView: View) {
        // The top padding is twice the toolbar height, which keeps map content clear of the top
        // bar; the other sides get the standard spacing.
        val toolbarHeight = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        binding.mapContainer.addView(mapView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        (map as AppMapView).apply {
            paddingTop = toolbarHeight * 2
            paddingBottom = spacingPx
            paddingRight = spacingPx
            paddingLeft = spacingPx
            applyPendingChanges()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.pnlContent.setMainView(this)
        binding.pnlContent.setMainContentView(binding.drawerLayout)
        // Starts with room for the status bar; addView and removeView switch this top padding to 0
        // and back for ActivityHost.
        binding.pnlContent.setPadding(0, findActivity()?.let(AppUtils::getStatusBarHeight) ?: 0, 0, 0)
        // Pushes the banner below the status bar by adding its height to the existing top margin.
        binding.topAppNotification.updateLayoutParams<FrameLayout.LayoutParams> {
            setMargins(
                leftMargin,
                topMargin + (findActivity()?.let(AppUtils::getStatusBarHeight) ?: 0),
                rightMargin,
                bottomMargin
            )
        }

        if (screenCaptureCallback != null) {
            // Registered only where the screen-capture callback exists, that is on API 34 and
            // newer.
            binding.drawerLayout.addDrawerListener(MainDrawerListener(this))
        }

        binding.drawerLayout.setScrimColor(ContextCompat.getColor(context, R.color.colorScrim))

        binding.locationButton.setOnClickListener(MainViewClickListener(this, 0))

        binding.driverPanel.setOnClickListener(MainViewClickListener(this, 1))

        binding.orderPanel.setOnClickListener(MainViewClickListener(this, 2))

        (binding.fabsContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Initial FAB margins: half the spacing on the bottom and right, before any panel
            // height is applied.
            bottomMargin = spacingPx / 2
            rightMargin = bottomMargin
        }

        // Draw edge to edge behind a transparent status bar
        @Suppress("DEPRECATION")
        findActivity()?.apply {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // The whole view fades in from transparent over 750 ms.
        setAlpha(0F)
        animate().alpha(1F).setDuration(750L).start()

        FlowConfig.mode = 0

        ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(this, 0))
    }

    fun onAction(action: MainAction) {
        when (action) {
            NoArgEvent.EventClickOfferClient -> {
                // OrderWaitView keeps the order panel hidden, matching what addView set for it.
                if (currentView !is OrderWaitView) {
                    binding.orderPanel.visibility = VISIBLE
                }
            }
            NoArgEvent.EventOrderClosed -> {
                binding.orderPanel.visibility = GONE
            }
            NoArgEvent.EventOpenPlayMarketReview -> MobileServices.openStore(
                requireActivity(),
                "ua.com.soltetec.client",
                "YOUR_APP_ID"
            )
            NoArgEvent.EventWelcomePromoError -> {
                notificationActive = true
                binding.topAppNotification.visibility = VISIBLE
                binding.notificationIcon.setImageResource(R.drawable.ic_cancel_in_circle)
                binding.notificationText.setText(R.string.welcome_promo_error_alert)

                // The timeout may fire after a touch has already cleared the banner;
                // clearNotificationState then does nothing because notificationActive is false.
                postDelayed( { clearNotificationState() }, 15 * 1000L)
            }
            NoArgEvent.EventUserLoggedOut -> {
                val activity = findActivity()

                // Sign-out steps run only when an activity can be found and the matching login
                // provider is configured.
                if (activity != null) {
                    if (ClientApplication.isFacebookLoginConfigured) {
                        FacebookLoginLauncher.clearExpressLogin()
                    }

                    if (ClientApplication.isGoogleSignInConfigured) {
                        MobileServices.getPushService()?.signOut(activity, context.getString(R.string.google_client_id))
                    }
                }
            }
            else -> {}
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {

    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {

    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate() {

    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {

    }

    override fun onBack(): Boolean {
        // Back closes an open drawer and consumes the event; otherwise false leaves back handling
        // to the caller.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }

        return false
    }

    fun clearNotificationState() {
        if (notificationActive) {
            notificationActive = false
            // Returns to the location banner if the last location state was online; otherwise the
            // banner is hidden.
            if (notificationOnline) {
                showLocationNotification(true)
            } else {
                binding.topAppNotification.visibility = GONE
            }
        }
    }

    fun showLocationNotification(online: Boolean) {
        notificationOnline = online

        // While the error banner is active, the online state is only stored, so
        // clearNotificationState can restore it later.
        if (notificationActive) return

        // When online is false the banner is hidden, but the icon and text below are still
        // updated.
        binding.topAppNotification.visibility = if (online) VISIBLE else GONE
        binding.notificationIcon.setAnimation(
            resolveThemeDataValue(
                R.attr.lottie_anim_location_not_exactly,
                context
            )
        )
        binding.notificationIcon.playAnimation()
        // The text depends on fine location permission: with it granted, the fix is reported as
        // inaccurate; without it, the missing permission is reported.
        val permission = LocationPermissionHelper.hasFineLocationPermission(context)
        binding.notificationText.setText(
            if (permission) {
                R.string.ui_order_alerts_inaccurateLocation
            } else {
                R.string.ui_order_alerts_noFineLocation
            }
        )
    }

    fun setLocationIcon(state: CurrentLocation.State) {
        val drawableRes = when (state) {
            // Both disabled location and denied permission show the same off icon.
            CurrentLocation.State.DISABLE, CurrentLocation.State.PERMISSION_DENIED -> R.drawable.ic_gps_off
            CurrentLocation.State.COARSE -> R.drawable.ic_gps_search
            CurrentLocation.State.FINE -> R.drawable.ic_gps_on
        }

        binding.locationButton.setIcon(drawableRes)
    }

    override fun removeView(child: View?) {
        when (child) {
            null -> return
            is MenuView -> binding.drawerLayout.removeView(child)
            is ActivityHost -> {
                val contentV = binding.pnlContent
                val children = contentV.children.toList()
                // Assumes the host being removed is last. Example: children [A, Host] checks index
                // 0; A is not a host, so the status bar padding comes back.
                if (children.getOrNull(children.lastIndex - 1) !is ActivityHost) {
                    contentV.updatePadding(top = findActivity()?.let(AppUtils::getStatusBarHeight) ?: 0)
                }
                binding.pnlContent.removeView(child)
            }
            is BasePanelLayout -> {

                // Whatever panel is then last in the stack becomes current. getChildAt returns
                // null for an empty stack, so currentView and the height stay unchanged.
                binding.pnlFlowContent.removeView(child)
                binding.pnlFlowContent.getChildAt(binding.pnlFlowContent.childCount - 1)?.let { view ->
                    view as BasePanelLayout
                    currentView = view
                    setBehaviorHeight(view.getBehaviorHeight() + (findActivity()?.let(AppUtils::getNavigationBarHeight) ?: 0))
                }

                // Clears the marker that addView set for a CheckView.
                if (child is CheckView) {
                    binding.locationButton.tag = null
                }
            }
            is BottomSheetContent -> {
                // This branch and the AppComposeAlertView branch route in the same way as
                // addOverlayView, so each child is removed from the container it was put in.
                when (child) {
                    is CancellationReasonView -> binding.cancellationContainer.removeView(child)
                    else -> binding.bottomSheetContainer.removeView(child)
                }
            }
            is AppComposeAlertView -> {
                when (child) {
                    is CancellationReasonView -> binding.cancellationContainer.removeView(child)
                    else -> binding.bottomSheetContainer.removeView(child)
                }
            }
            is FeatureDescriptionView -> {
                binding.rootContainer.findViewById<View>(child.rootViewId)?.let {
                    (it as? ViewGroup)?.removeView(child)
                }
            }
            else -> {
                // Looks at the view just below the top one, and skips down one more if that view
                // is a feature description. If that view is an ActivityHost, the padding drops to
                // 0 so the host is again full height.
                val contentV = binding.pnlContent
                val children = contentV.children.toList()
                // The view that stays on top once this one is removed, skipping a feature description overlay
                children.getOrNull(children.lastIndex - 1)?.let { child ->
                    val lastView = if (child is FeatureDescriptionView) null else child
                    (lastView ?: children.getOrNull(children.lastIndex - 2)).let { view ->
                        if (view is ActivityHost && contentV.paddingTop != 0) {
                            contentV.updatePadding(top = 0)
                        }
                    }
                }


                binding.pnlContent.removeView(child)
            }
        }

        if (screenCaptureCallback != null) {
            when (child) {
                is OrderWaitView -> {
                    // Removing the order-wait panel always unregisters; any other removal
                    // recomputes with a threshold of one.
                    unregisterScreenCapture()
                }
                else -> {
                    updateScreenCapture(true)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Clears any focus the activity holds, then starts observing the host lifecycle if the
        // context provides one.
        findActivity()?.currentFocus?.clearFocus()
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        (context as? LifecycleOwner)?.lifecycle?.removeObserver(this)
        // The observer is removed before the superclass detach, which mirrors the registration
        // order in onAttachedToWindow.
        super.onDetachedFromWindow()
    }

    @SuppressLint("InlinedApi")
    fun registerScreenCapture() {
        // The flag prevents double registration; it becomes true only after the activity accepted
        // the callback.
        if (screenCaptureRegistered) return
        Log.d("ScreenCapture_TAG", "register")
        // The callback runs on the activity's main executor, so it is delivered on the UI thread.
        // requireActivity is used here, where findActivity is used elsewhere.
        screenCaptureCallback?.let { callback ->
            val activity = requireActivity()
            activity.registerScreenCaptureCallback(
                activity.mainExecutor,
                callback
            )
            screenCaptureRegistered = true
        }
    }

    // Lets the activity show over the lock screen and dismiss the keyguard, or reverts that
    @SuppressLint("InlinedApi")
    @Suppress("DEPRECATION")
    fun setSecureFlag(add: Boolean) {
        // On O_MR1 and newer only setShowWhenLocked is toggled; older versions set or clear both
        // the show-when-locked and the dismiss-keyguard window flags.
        if (add) {
            findActivity()?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    it.setShowWhenLocked(true)
                } else {
                    it.window.addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    )
                }
            }
        } else {
            findActivity()?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    it.setShowWhenLocked(false)
                } else {
                    it.window.clearFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    )
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    fun unregisterScreenCapture() {
        // Does nothing unless registerScreenCapture succeeded earlier, so calling it repeatedly is
        // harmless.
        if (!screenCaptureRegistered) return
        Log.d("ScreenCapture_TAG", "UNregister")
        screenCaptureCallback?.let {
            requireActivity().unregisterScreenCaptureCallback(it)
            screenCaptureRegistered = false
        }
    }

    // Listens for screen captures only while the driver wait panel is the topmost content
    fun updateScreenCapture(forceUnregister: Boolean) {
        screenCaptureCallback ?: return

        // Counts every view that can cover the flow panel: content views, bottom sheets and
        // cancellation sheets.
        val count = binding.pnlContent.childCount + binding.bottomSheetContainer.childCount + binding.cancellationContainer.childCount
        // With a threshold of 0, any covering view unregisters; with 1, a single remaining one is
        // allowed. Example: count 1 with true falls through to the top-panel check, while count 1
        // with false unregisters.
        if (count > if (forceUnregister) 1 else 0) {
            unregisterScreenCapture()
        } else {
            // Only a DriverWaitView on top of the flow stack keeps listening; any other panel, or
            // an empty stack, unregisters.
            if (binding.pnlFlowContent.children.lastOrNull() is DriverWaitView) {
                registerScreenCapture()
            } else {
                unregisterScreenCapture()
            }
        }
    }

}
