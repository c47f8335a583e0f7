/*
 * Builds a map info window that shows a route's distance and travel time on one line, the distance
 * in the primary text colour and the time in the secondary one. It inflates the distance layout,
 * checks for the container and text view, then builds a styled string from the meter and second
 * counts passed to the constructor. If either child view is absent, it throws NullPointerException
 * naming the first id that was not found.
 */
package app.orders.route

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.InfoViewBinding
import app.map3.MapContainerFactory
import app.session2.DistanceFormatter
import app.session2.NumberFormats
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R

class DistanceInfoView(private val distanceMeters: Long, private val durationSeconds: Long) : MapContainerFactory {
    override fun createContainer(context: Context): FrameLayout {
        val view = LayoutInflater.from(context).inflate(R.layout.infoview_distance, null, false)
        var missingId = R.id.infoViewContainer
        val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.infoViewContainer)
        if (container != null) {
            missingId = R.id.txtInfo
            val txtInfo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.txtInfo)
            if (txtInfo != null) {
                val binding = InfoViewBinding(view as FrameLayout, container, txtInfo, 1)
                val version = SpannableStringBuilder()

                // Part 1: Distance
                val convertedDistance = DistanceFormatter.toDistanceUnits(distanceMeters.toDouble())
                // The distance is passed through DistanceFormatter.toDistanceUnits and then
                // compact-formatted, and the unit name comes from the same formatter with false as
                // its flag.
                val distanceText = NumberFormats.formatCompact(convertedDistance)
                val unitName = DistanceFormatter.getDistanceUnitName(context, false)

                // Append distance and unit
                val primaryColor = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
                val distStr = distanceText + " " + unitName
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour span from spreading onto the duration
                // text appended next.
                version.append(distStr, ForegroundColorSpan(primaryColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Part 2: Duration
                val hours = durationSeconds / 3600
                // Splits the seconds into hours, minutes within the hour and leftover seconds; for
                // example, 3725 gives 1, 2 and 5.
                val minutes = (durationSeconds % 3600) / 60
                val seconds = durationSeconds % 60

                // Round to the nearest minute
                val roundedMinutes = if (seconds > 30) minutes + 1 else minutes

                // At an hour or more, both hours and minutes are shown; leftover seconds above 30
                // round up and exactly 30 rounds down. For example, 7170 seconds is 1 hour, 59
                // minutes and 30 seconds and shows 1 hour 59 min, while 7171 rounds to 60 minutes
                // and becomes 2 hours 0 min.
                val timeText = if (durationSeconds >= 3600) {
                    // Carrying whole hours out of the rounded minutes keeps the shown minutes
                    // below 60.
                    val shownHours = hours + roundedMinutes / 60
                    val shownMinutes = roundedMinutes % 60
                    // Only counts above one take the plural string, so exactly one hour uses the
                    // singular.
                    val hourUnit = if (shownHours > 1) context.getString(R.string.terms_hours) else context.getString(R.string.terms_hour)
                    val minUnit = context.getString(R.string.terms_min)
                    "$shownHours $hourUnit $shownMinutes $minUnit"
                } else {
                    // Below an hour, the result is total whole minutes rounded the same way, so 29
                    // seconds shows 0 min and 95 seconds shows 2 min.
                    val wholeMinutes = durationSeconds / 60
                    val totalMinutes = if (seconds > 30) wholeMinutes + 1 else wholeMinutes
                    val minUnit = context.getString(R.string.terms_min)
                    "$totalMinutes $minUnit"
                }

                // The leading separator is part of the secondary span, so it takes the secondary
                // colour.
                val secondaryText = " - $timeText"
                val secondaryColor = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_secondary)

                version.append(secondaryText, ForegroundColorSpan(secondaryColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // The builder is copied into an immutable SpannedString before it is handed to the
                // view.
                txtInfo.text = SpannedString(version)

                return binding.root as FrameLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
