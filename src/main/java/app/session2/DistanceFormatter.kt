/*
 * Converts distances to kilometres or miles, depending on the app-wide flag
 * BooleanConstants.DISTANCE_UNIT_IS_MILE. It also supplies the matching unit label.
 */
package app.session2

import android.content.Context
import app.bootstrap.BooleanConstants
import com.google.android.gms.internal.measurement.PriceFormatter
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Currency

// 0.621371 is the number of miles in one kilometre
object DistanceFormatter {
    fun formatDistance(distanceKm: Double, currency: Currency): String {
        // The distance is converted before formatting, and the currency is passed through to
        // PriceFormatter unchanged.
        val value = if (BooleanConstants.DISTANCE_UNIT_IS_MILE) distanceKm * 0.621371 else distanceKm
        return PriceFormatter.formatPrice(value, currency)
    }

    /**
     * Meters are divided by 1000 first. For example, 1500 m gives 1.5 km, or about 0.932 in miles.
     */
    fun toDistanceUnits(distanceMeters: Double): Double =
        if (BooleanConstants.DISTANCE_UNIT_IS_MILE) distanceMeters / 1000 * 0.621371
        else distanceMeters / 1000

    fun getDistanceUnitName(context: Context, plural: Boolean): String {
        val resId = if (BooleanConstants.DISTANCE_UNIT_IS_MILE) {
            // In mile mode, plural selects terms_mile and singular selects terms_mi. Kilometres
            // always use terms_km.
            if (plural) R.string.terms_mile else R.string.terms_mi
        } else {
            R.string.terms_km
        }
        return context.getString(resId)
    }
}
