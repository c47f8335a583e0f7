/*
 * Provides the driver information row of the reviews list. The companion inflates the driver info
 * layout and finds the car, rating, image, volunteer status and content views by ID. Included rows
 * are bound through their own binding classes: the header through TextOnlyBinding and three count
 * rows through DottedLineBinding. All the results are packed into a RatingItemBinding for
 * BindingViewHolder. Any missing view throws a NullPointerException with its resource name while
 * the holder is being constructed.
 */
package app.ui.listener

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.DottedLineBinding
import app.binding.RatingItemBinding
import app.binding.TextOnlyBinding
import app.services2.inflater
import app.widgets.BindingViewHolder
import ua.com.soltetec.client.R

class DriverInfoViewHolder(
    @JvmField val adapter: DriverReviewsAdapter?,
    parent: ViewGroup,
) : BindingViewHolder(inflateBinding(parent)) {

    companion object {
        const val VIEW_TYPE = 0

        private fun inflateBinding(parent: ViewGroup): RatingItemBinding {
            val v = parent.inflater.inflate(R.layout.layout_driver_info, parent, false)

            // Fails with the resource name of the first view the layout lacks
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

            val car = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.car)
                ?: missing(R.id.car)
            val content = ViewBindings.findChildViewById<LinearLayout>(v, R.id.driverFullInfoContent)
                ?: missing(R.id.driverFullInfoContent)
            val header = ViewBindings.findChildViewById<View>(v, R.id.driverFullInfoHeader)
                ?: missing(R.id.driverFullInfoHeader)
            // The header is an included layout, so only its root is found here and handed to
            // TextOnlyBinding.bind to build a nested binding.
            val headerBinding = TextOnlyBinding.bind(header)
            val volunteerStatus = ViewBindings.findChildViewById<TextView>(v, R.id.honorary_volunteer_status)
                ?: missing(R.id.honorary_volunteer_status)
            val imagesContainer = ViewBindings.findChildViewById<LinearLayout>(v, R.id.imagesContainer)
                ?: missing(R.id.imagesContainer)
            val myRidesCount = ViewBindings.findChildViewById<View>(v, R.id.myRidesCount)
                ?: missing(R.id.myRidesCount)
            // myRidesCount, timeInService and totalRidesCount follow the same include pattern,
            // each becoming its own DottedLineBinding.
            val myRidesCountBinding = DottedLineBinding.bind(myRidesCount)
            val ratingStars = ViewBindings.findChildViewById<AppCompatRatingBar>(v, R.id.ratingStars)
                ?: missing(R.id.ratingStars)
            val ratingText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.ratingText)
                ?: missing(R.id.ratingText)
            val timeInService = ViewBindings.findChildViewById<View>(v, R.id.timeInService)
                ?: missing(R.id.timeInService)
            val timeInServiceBinding = DottedLineBinding.bind(timeInService)
            val totalRidesCount = ViewBindings.findChildViewById<View>(v, R.id.totalRidesCount)
                ?: missing(R.id.totalRidesCount)
            val totalRidesCountBinding = DottedLineBinding.bind(totalRidesCount)

            // The three DottedLineBinding arguments share a type, so swapping their order still
            // compiles but would feed values into the wrong rows.
            return RatingItemBinding(v as LinearLayout,
                car,
                content,
                headerBinding,
                volunteerStatus,
                imagesContainer,
                myRidesCountBinding,
                ratingStars,
                ratingText,
                timeInServiceBinding,
                totalRidesCountBinding,
            )
        }
    }
}
