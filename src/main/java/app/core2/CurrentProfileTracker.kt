/*
 * Subscribes to the Facebook SDK's local broadcast of current-profile changes as soon as an
 * instance is built, sending each one to a ProfileChangedReceiver that holds this tracker. The SDK
 * must already be initialized, because its application context supplies the LocalBroadcastManager.
 */
package app.core2

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.manager.ProfileChangedReceiver
import com.facebook.FacebookSdk
import com.facebook.internal.Validate

internal class CurrentProfileTracker(
    val listener: ActionOutputListener,
    val loginManager: FacebookLoginLauncher,
) {

    val receiver: ProfileChangedReceiver
    var receiverRegistered: Boolean = false
    val broadcastManager: LocalBroadcastManager

    init {
        Validate.sdkInitialized()
        this.receiver = ProfileChangedReceiver(this)
        this.broadcastManager =
            LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext())

        if (!this.receiverRegistered) {
            val filter = IntentFilter()
            filter.addAction("com.facebook.sdk.ACTION_CURRENT_PROFILE_CHANGED")
            // Only broadcasts with this one action reach the receiver.
            this.broadcastManager.registerReceiver(this.receiver, filter)
            this.receiverRegistered = true
        }
    }

}
