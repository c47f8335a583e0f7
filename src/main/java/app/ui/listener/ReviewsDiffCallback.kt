/*
 * Lets the reviews adapter diff a mixed list of reviews, a driver profile, headers, a comment
 * switcher and holder items.
 */
package app.ui.listener

import androidx.recyclerview.widget.DiffUtil
import ua.com.soltetec.models.DriverReview

internal class ReviewsDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Items of different types never count as the same row. Reviews match on creation time and
     * client name, profiles on name, and headers on title.
     */
    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return if (oldItem is DriverReview && newItem is DriverReview) {
            oldItem.created == newItem.created && oldItem.clientName == newItem.clientName
        } else if (oldItem is DriverProfile && newItem is DriverProfile) {
            oldItem.name == newItem.name
        } else if (oldItem is ReviewHeader && newItem is ReviewHeader) {
            oldItem.title == newItem.title
        } else if (oldItem is CommentSwitcher && newItem is CommentSwitcher) {
            // Switchers, and each holder type, count as single rows, so any two of the same type
            // match.
            true
        } else if (oldItem is EmptyHolderC && newItem is EmptyHolderC) {
            true
        } else if (oldItem is EmptyHolderD && newItem is EmptyHolderD) {
            true
        } else {
            false
        }
    }

    /**
     * Uses equals, which for data classes compares every field. Example: the same profile name
     * with a new rating is the same row with changed contents, so the row is rebound.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return oldItem == newItem
    }
}
