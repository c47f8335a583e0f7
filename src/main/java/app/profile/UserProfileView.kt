/*
 * Hosts the Compose profile screen inside an Android view, keeping the current ProfileState and a
 * resume flag as Compose state so that changes recompose Content. Outgoing events such as back
 * presses and picked photo paths go through eventSink. The factory sets chanViewAction and calls
 * updateViewModel with new states. The view also acts as ActivityHost and ActivityProvider, giving
 * callers the hosting Activity and the crop settings for the avatar picker.
 */
package app.profile

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.compose.alert.LifecycleComposeView
import app.util.AlertLayout
import app.core2.FacebookLoginLauncher
import app.loyalty.ui.LoyaltyActionHandler
import app.services.MobileServices
import app.auth.ViewActionEmitter
import app.auth.AccountSelectionListener
import app.widgets.ActivityHost
import imagecrop.ActivityProvider
import app.mvi.ChanViewAction as Chan
import addresses.ActionLambda
import googleauth.GoogleAuthHelper
import views.findActivity
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.cropper.CropImageOptions
import ua.com.soltetec.cropper.CropRequest

class UserProfileView(context: Context) : LifecycleComposeView(context),
    ActivityHost, ActivityProvider {
    
    /**
     * This may be null. When it is, cameraLauncher is null too, and Content passes a null
     * onGoogleClick.
     */
    val platformService: GoogleAuthHelper? = MobileServices.getPushService()
    
    /**
     * It is set by onResume and onPause and reaches the UI as isFullscreen.
     */
    private var viewOnResume by mutableStateOf(false)

    /**
     * Because this is Compose state, assigning it in updateViewModel is enough to recompose
     * Content with the new state.
     */
    private var viewModelState by mutableStateOf(ProfileState())

    override val appId: String = "com.example.app"
    val onUserAction = AccountSelectionListener(this, 1)
    /**
     * The launcher exists only when ClientApplication.isFacebookLoginConfigured is true, and is
     * null otherwise.
     */
    internal val userUpdateHandler: FacebookLoginLauncher? = if (ClientApplication.isFacebookLoginConfigured) FacebookLoginLauncher(ViewActionEmitter(this, 1)) else null
    internal val eventSink = LoyaltyActionHandler(this, 27)

    val onTopChange = AddressItemLabelContent(this, 0)
    val onBottomChange = AddressItemLabelContent(this, 1)
    val cameraLauncher: (() -> Unit)? = if (platformService != null) ActionLambda(platformService, this, context, 2) else null

    /**
     * This is lateinit, so reading it before the factory's createView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: Chan<Any>

    /**
     * The !! throws a NullPointerException when findActivity finds no Activity, for example when
     * the view's context is not an Activity.
     */
    override val activity: Activity
        get() = findActivity()!!

    // Crop settings for the avatar picker: 512x512 JPEG with a fixed aspect ratio.
    override fun CropRequest.configureCrop(): CropRequest = run {
        val format = Bitmap.CompressFormat.JPEG
        val options: CropImageOptions = this.options
        options.outputCompressFormat = format
        options.outputCompressQuality = 80
        options.noOutputImage = false
        options.outputRequestWidth = 512
        options.outputRequestHeight = 512
        options.outputRequestSizeMode = 3
        options.maxResultWidth = 512
        options.maxResultHeight = 512
        options.showCropOverlay = true
        options.guidelines = 2
        options.aspectRatioX = 10
        options.aspectRatioY = 10
        options.fixAspectRatio = true
        this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resolves the host activity when a platform service is available.
        if (platformService != null) {
            findActivity()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (platformService != null) {
            findActivity()
        }
    }

    override fun onPause() {
        this.viewOnResume = false
    }

    override fun onResume() {
        this.viewOnResume = true
    }

    /**
     * The file path is wrapped in OnPhotoSelected and sent through eventSink. It does not change
     * viewModelState directly.
     */
    fun viewModel(path: String) {
        eventSink.invoke(OnPhotoSelected(path))
    }

    fun updateViewModel(viewModel: ProfileState) {
        this.viewModelState = viewModel
    }

    /**
     * Always consumes the back press. Whoever handles UserProfileAction.Back decides what happens next.
     */
    override fun onBack(): Boolean {
        eventSink.invoke(UserProfileAction.Back)
        return true
    }

    @Composable
    override fun Content() {
        AlertLayout {
            // Current state and callbacks are passed on every recomposition. onTopChange goes to
            // onAvatarClick, onBottomChange to onFacebookClick and cameraLauncher to
            // onGoogleClick.
            UserProfileViewCompanion().UserProfileContent(
                viewModel = viewModelState,
                isFullscreen = viewOnResume,
                onViewAction = { eventSink(it) },
                onAvatarClick = onTopChange,
                onFacebookClick = onBottomChange,
                onGoogleClick = cameraLauncher
            )
        }
    }

    companion object
}
