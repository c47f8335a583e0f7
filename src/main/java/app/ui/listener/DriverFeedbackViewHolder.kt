/*
 * Provides a list row for one driver feedback entry. The companion inflates the feedback item
 * layout and looks up each required child view by ID. It packs them into a
 * DriverFeedbackItemBinding handed to BindingViewHolder. Inflation runs while the superclass
 * constructor arguments are evaluated, so a missing view makes construction fail with a
 * NullPointerException naming that view's resource.
 */
package app.ui.listener

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.binding.DriverFeedbackItemBinding
import app.services2.inflater
import app.widgets.BindingViewHolder
import com.google.android.flexbox.FlexboxLayout
import ua.com.soltetec.client.R

class DriverFeedbackViewHolder(
    @JvmField val adapter: DriverReviewsAdapter?,
    parent: ViewGroup,
) : BindingViewHolder(inflateBinding(parent)) {

    companion object {
        private fun inflateBinding(parent: ViewGroup): DriverFeedbackItemBinding {
            // Passing the parent with false lets the root take layout parameters from parent
            // without being added to it.
            val v = parent.inflater.inflate(R.layout.list_item_driver_feedback, parent, false)

            // Fails with the resource name of the first view the layout lacks
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))

            // Lookups run in a fixed order, so when several views are missing only the first one
            // checked, divider, is reported.
            val divider = ViewBindings.findChildViewById<View>(v, R.id.divider)
                ?: missing(R.id.divider)
            val commentText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.driverFeedbackCommentTextView)
                ?: missing(R.id.driverFeedbackCommentTextView)
            val dateText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.driverFeedbackDateText)
                ?: missing(R.id.driverFeedbackDateText)
            val nameText = ViewBindings.findChildViewById<AppCompatTextView>(v, R.id.driverFeedbackNameText)
                ?: missing(R.id.driverFeedbackNameText)
            val tagsContainer = ViewBindings.findChildViewById<FlexboxLayout>(v, R.id.driverFeedbackTagsContainer)
                ?: missing(R.id.driverFeedbackTagsContainer)
            val ratingBar = ViewBindings.findChildViewById<AppCompatRatingBar>(v, R.id.feedbackItemRatingBar)
                ?: missing(R.id.feedbackItemRatingBar)

            // The cast requires the layout root to be a LinearLayout, otherwise it throws
            // ClassCastException; arguments are positional and must follow the binding
            // constructor's order.
            return DriverFeedbackItemBinding(v as LinearLayout,
                divider,
                commentText,
                dateText,
                nameText,
                tagsContainer,
                ratingBar,
            )
        }
    }
}
