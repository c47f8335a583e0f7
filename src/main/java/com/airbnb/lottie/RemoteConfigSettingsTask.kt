package com.airbnb.lottie

import common.RemoteConfigAccess
import configsettings.RemoteConfigSettings
import java.util.concurrent.Callable

/**
 * A task chosen by [kind]; 7 applies [second] (settings) to [first] (the remote config) and keeps
 * its minimum fetch interval in the fetch metadata.
 */
class RemoteConfigSettingsTask(private val kind: Int, private val first: Any?, private val second: Any?) : Callable<Any?> {
    override fun call(): Any? {
        val remoteConfig = first as RemoteConfigAccess
        val settings = second as RemoteConfigSettings
        remoteConfig.settings = settings
        remoteConfig.fetchHandler.metadata.preferences.edit()
            .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit()
        return null
    }
}
