/*
 * Pushes app state into two analytics sinks and keeps no state of its own. User properties go
 * through AnalyticsTracker, which drops them while analytics is disabled or no client is set.
 * Custom keys and the user id go straight to the MobileServices analytics object, which skips that
 * gate. Each method can be called on its own, in any order, whenever the matching data changes.
 */
package analytics

import app.core.DeviceInfo
import app.services.MobileServices
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.User
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics.SignUpType

object AnalyticsEvents {

    fun logCity(city: City) {
        AnalyticsTracker.setUserProperty("city_id", city.id.toString())
        val analytics = MobileServices.getAnalytics()
        analytics.setCustomKey("city_id", city.id.toString())
        analytics.setCustomKey("city", city.name)
    }

    fun logLocation(currentLocation: CurrentLocation) {
        // The "show_location" property records only whether location is enabled, while the
        // "location" custom key records the state's string form, so the two sinks can carry
        // different facts.
        val state = if (currentLocation.enabled) "On" else "Off"
        AnalyticsTracker.setUserProperty("show_location", state)
        MobileServices.getAnalytics().setCustomKey("location", currentLocation.state.toString())
    }

    fun logUser(user: User) {
        // The signed-out branch passes null for each id so that a previous user's values are
        // cleared rather than left attached; the device id below is sent in both branches.
        if (user.isAuthorized()) {
            AnalyticsTracker.setUserProperty("server_user_id", user.id)
            // AnalyticsTracker routes "user_id" to setUserId instead of a property, so the
            // tracker's user id becomes analyticsId while MobileServices gets user.id.
            AnalyticsTracker.setUserProperty("user_id", user.analyticsId)
            AnalyticsTracker.setUserProperty("crm_id", user.analyticsId)
            AnalyticsTracker.setUserProperty("total_rides", user.orderCount.toString())
            MobileServices.getAnalytics().setUserId(user.id)
        } else {
            AnalyticsTracker.setUserProperty("server_user_id", null)
            AnalyticsTracker.setUserProperty("user_id", null)
            AnalyticsTracker.setUserProperty("crm_id", null)
            AnalyticsTracker.setUserProperty("total_rides", null)
            MobileServices.getAnalytics().setUserId(null)
        }
        AnalyticsTracker.setUserProperty("x_device_id", DeviceInfo.androidId)
        MobileServices.getAnalytics().setCustomKey("device_id", DeviceInfo.androidId)
    }

    fun logSignUpType(propertiesForAnalytics: PropertiesForAnalytics) {
        val value = when (propertiesForAnalytics.getSignUpType()) {
            SignUpType.DEFAULT -> "sign_up"
            SignUpType.DELAY -> "sign_up_delay"
            // A missing sign-up type sends null, which clears the property.
            null -> null
        }
        AnalyticsTracker.setUserProperty("sign_up_type", value)
    }

    fun logSettings(settings: Settings) {
        // systemTheme wins over darkTheme: systemTheme true with darkTheme true gives "System";
        // systemTheme false with darkTheme false gives "Light".
        val theme = if (settings.systemTheme) "System" else if (settings.darkTheme) "Dark" else "Light"
        AnalyticsTracker.setUserProperty("theme", theme)
        AnalyticsTracker.setUserProperty("app_language", settings.language.code)
        val analytics = MobileServices.getAnalytics()
        analytics.setCustomKey("theme", theme)
        // The custom key uses language.languageCode while the user property above uses
        // language.code.
        analytics.setCustomKey("app_language", settings.language.languageCode)
    }

    fun logFavoritePlaces(favoritePlaces: List<Place>) {
        val hasWork = favoritePlaces.any { it.favoriteAttribute == Place.FavoriteAttribute.Work }
        val hasHome = favoritePlaces.any { it.favoriteAttribute == Place.FavoriteAttribute.Home }
        // Places with other attributes are ignored; an empty list, or one with neither Work nor
        // Home, gives null and clears "address".
        val addresses = when {
            hasWork && hasHome -> "Both"
            hasWork -> "Work"
            hasHome -> "Home"
            else -> null
        }
        AnalyticsTracker.setUserProperty("address", addresses)
    }
}
