// Stand-in for Firebase Remote Config's settings builder (not served).
package remoteconfig

/** Builds [configsettings.RemoteConfigSettings]. */
class RemoteConfigSettingsBuilder {
    var minimumFetchInterval: Long = 0L
}
