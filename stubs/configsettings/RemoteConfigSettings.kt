// Stand-in for Firebase Remote Config's settings (not served).
package configsettings

import remoteconfig.RemoteConfigSettingsBuilder

/** The settings the builder holds. */
class RemoteConfigSettings(builder: RemoteConfigSettingsBuilder, @Suppress("UNUSED_PARAMETER") marker: Int) {
    val minimumFetchInterval: Long = builder.minimumFetchInterval
}
