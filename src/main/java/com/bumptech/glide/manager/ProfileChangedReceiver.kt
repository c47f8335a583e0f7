package com.bumptech.glide.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core2.CurrentProfileTracker
import app.core2.ProfileToken
import com.facebook.AccessToken
import com.facebook.Profile
import com.facebook.ProfileManager

/**
 * Receiver of [tracker]: once the SDK reports the new profile after a login, hands it with the
 * current token to the tracker's listener and stops listening.
 */
internal class ProfileChangedReceiver(private val tracker: CurrentProfileTracker) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != ProfileManager.ACTION_CURRENT_PROFILE_CHANGED) return
        val profile = intent.getParcelableExtra<Profile>(ProfileManager.EXTRA_NEW_PROFILE) ?: return
        tracker.broadcastManager.unregisterReceiver(this)
        tracker.receiverRegistered = false
        tracker.loginManager.profileTracker = null
        tracker.listener.emit(ProfileToken(AccessToken.getCurrentAccessToken()?.token ?: "", profile))
    }
}
