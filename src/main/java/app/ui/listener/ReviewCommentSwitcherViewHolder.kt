/*
 * Provides the row holding the comments switch. It inflates the comment switcher layout and wraps
 * its LinearLayout root and required SwitchCompat in a SwitchBinding. It throws a
 * NullPointerException naming the resource when the switch is absent.
 */
package app.ui.listener

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import app.binding.SwitchBinding
import app.services2.inflater
import app.widgets.BindingViewHolder
import ua.com.soltetec.client.R

class ReviewCommentSwitcherViewHolder(
    @JvmField val adapter: DriverReviewsAdapter?,
    parent: ViewGroup,
) : BindingViewHolder(inflateBinding(parent)) {
    companion object {
        const val VIEW_TYPE = 0

        private fun inflateBinding(parent: ViewGroup): SwitchBinding {
            val v = parent.inflater.inflate(R.layout.layout_review_comment_switcher, parent, false)
            // With a single required view, the failure is thrown inline instead of through a local
            // helper as in the other holders.
            val switchComments = ViewBindings.findChildViewById<SwitchCompat>(v, R.id.driverFeedbackSwitchComments)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + v.resources.getResourceName(R.id.driverFeedbackSwitchComments)
                )
            return SwitchBinding(v as LinearLayout, switchComments)
        }
    }
}
