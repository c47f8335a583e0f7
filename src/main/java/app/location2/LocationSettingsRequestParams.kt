/*
 * Carries location request parameters together with an isAlwaysShow flag that is false unless set.
 */
package app.location2

import location.LocationParams

data class LocationSettingsRequestParams(val requestParams: LocationParams, val isAlwaysShow: Boolean = false)
