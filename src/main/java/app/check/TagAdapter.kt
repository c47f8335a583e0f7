/*
 * Shows the check screen's driver feedback tags as buttons in a RecyclerView. onCreateViewHolder
 * inflates each row and wraps its two buttons in a ContainerBinding held by a TagViewHolder.
 * onBindViewHolder then reads the tag pair at that position, shows one button according to the
 * flag, and gives both buttons the tag's text and a click listener.
 */
package app.check

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import app.services2.inflater
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.models.DriverFeedbackTags
import ua.com.soltetec.ui.kit.AppButton

class TagAdapter(val view: CheckView, private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each pair is a tag and its flag. getItemCount reads this list directly, and nothing here
     * calls a notify method, so changing the list does not refresh the rows by itself.
     */
    var tags = mutableListOf<Pair<DriverFeedbackTags, Boolean>>()

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflater.inflate(R.layout.list_item_check_tag, parent, false)
        // missingId follows the lookup in progress, so the exception names whichever button is
        // absent: if checkTagTxtBtn exists but checkTagTxtBtnSelected does not, the message
        // reports checkTagTxtBtnSelected.
        var missingId = R.id.checkTagTxtBtn
        val button = ViewBindings.findChildViewById<AppButton>(itemView, R.id.checkTagTxtBtn)
        if (button != null) {
            missingId = R.id.checkTagTxtBtnSelected
            val selectedButton = ViewBindings.findChildViewById<AppButton>(itemView, R.id.checkTagTxtBtnSelected)
            if (selectedButton != null) {
                // The row layout's root must be a FrameLayout, or this cast throws.
                val binding = ContainerBinding(itemView as FrameLayout, button, selectedButton, 2)
                return TagViewHolder(this, context, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only TagViewHolder instances.
        holder as TagViewHolder
        val pair = tags[position]
        val (tag, isImportant) = pair
        val view = holder.adapter.view
        holder.itemBinding.run {
            // A true flag shows the second button and hides the first, and false does the
            // opposite, so exactly one button is visible per row.
            if (isImportant) {
                childTwo.visibility = View.VISIBLE
                childOne.visibility = View.GONE
            } else {
                childOne.visibility = View.VISIBLE
                childTwo.visibility = View.GONE
            }
            // Both buttons get the same text. Their listeners differ only by kind, 0 for the first
            // and 1 for the second, and each listener keeps the row binding and the pair.
            childOne.run {
                setText(view.resources.getString(tag.txtId))
                setOnClickListener(CheckButtonClickListener(view, holder.itemBinding, pair, 0))
            }
            childTwo.run {
                setText(view.resources.getString(tag.txtId))
                setOnClickListener(CheckButtonClickListener(view, holder.itemBinding, pair, 1))
            }
        }
    }
}
