package app.profile

import app.core2.FacebookLoginLauncher
import ua.com.soltetec.cropper.CropLauncher

/**
 * The profile view's clicks, picked by kind: 0 opens the avatar crop screen, any other kind starts
 * the Facebook login.
 */
class AddressItemLabelContent(private val view: UserProfileView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> CropLauncher.startCrop(view)
            else -> FacebookLoginLauncher.logIn(view.activity)
        }
    }
}
