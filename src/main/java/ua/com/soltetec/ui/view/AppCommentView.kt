/*
 * Inflates an order-comment row holding a comment text and a porch button, and lets callers style
 * and wire it. setComment stores the OrderComment and fills both texts. setCanEditInActiveOrder
 * then sets the edit icon's and porch button's visibility from that stored porch, so call it after
 * setComment. setEnabled and setInactive recolor the texts and toggle the two clickable children.
 * Clicks come either from lambdas in setClickActions or from a ClickTarget in setListener, which
 * clears all handlers when given null.
 */
package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import bindings.LayoutOrderCommentBinding
import app.ui.listeners.ActionClickListener
import app.ui.listeners.ClickTarget
import app.session2.StringArgs
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.OrderComment

class AppCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    val binding = LayoutOrderCommentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The three colors are read from the theme once, at construction. Later theme changes don't
     * reach them, and setEnabled and setInactive only switch among these values.
     */
    val colorTextPrimary: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_primary)
    val disabledColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_disabled)
    val inactiveColor: Int = ThemeAttrUtils.resolveThemeData(context, R.attr.otc_text_inactive)

    private var orderComment: OrderComment = OrderComment()

    fun setCanEditInActiveOrder(edit: Boolean) {
        binding.editText.isVisible = edit
        // With editing off, the porch button stays visible only if the stored comment already has
        // a porch. This reads orderComment, so it reflects the most recent setComment call.
        binding.btnPorch.isVisible = edit || orderComment.porch.isNotEmpty()
    }

    fun setComment(comment: OrderComment) {
        orderComment = comment
        binding.txtComment.text = if (orderComment.comment.isNotEmpty()) orderComment.comment else ""
        // With porch "3", the button shows the ui_order_porch_value string formatted with "3".
        // With an empty porch it falls back to the plain ui_order_details_porch label.
        val porchText = if (orderComment.porch.isNotEmpty()) StringArgs(R.string.ui_order_porch_value, orderComment.porch).format(context) else context.getString(R.string.ui_order_details_porch)
        binding.btnPorch.text = porchText
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.commentContainer.isEnabled = enabled
        binding.btnPorch.isEnabled = enabled
        if (enabled) {
            binding.txtComment.setTextColor(colorTextPrimary)
            binding.txtComment.setHintTextColor(colorTextPrimary)
            binding.btnPorch.setTextColor(colorTextPrimary)
        } else {
            binding.txtComment.setTextColor(disabledColor)
            binding.txtComment.setHintTextColor(disabledColor)
            binding.btnPorch.setTextColor(disabledColor)
        }
    }

    /**
     * Unlike setEnabled, this leaves the view's own enabled state untouched and changes only the
     * children and colors.
     */
    fun setInactive(inactive: Boolean) {
        binding.commentContainer.isEnabled = !inactive
        binding.btnPorch.isEnabled = !inactive
        if (inactive) {
            binding.txtComment.setTextColor(inactiveColor)
            binding.txtComment.setHintTextColor(inactiveColor)
            binding.btnPorch.setTextColor(inactiveColor)
        } else {
            binding.txtComment.setTextColor(colorTextPrimary)
            binding.txtComment.setHintTextColor(colorTextPrimary)
            binding.btnPorch.setTextColor(colorTextPrimary)
        }
    }

    /**
     * Like setListener, with the porch and comment clicks given as functions.
     */
    fun setClickActions(onPorch: () -> Unit, onComment: () -> Unit) {
        binding.btnPorch.setOnClickListener { onPorch() }
        binding.commentContainer.setOnClickListener { onComment() }
        binding.commentContainer.isClickable = true
        isClickable = true
    }

    fun setListener(target: ClickTarget?) {
        // Clears any listener on the root view itself; only the porch button and comment container
        // get handlers.
        setOnClickListener(null)
        if (target != null) {
            // The second argument selects which action of the target is invoked.
            binding.btnPorch.setOnClickListener(ActionClickListener(target, 0))
            binding.commentContainer.setOnClickListener(ActionClickListener(target, 1))
            binding.commentContainer.isClickable = true
            this.isClickable = true
        } else {
            binding.btnPorch.setOnClickListener(null)
            binding.commentContainer.setOnClickListener(null)
            // This is set after the null listeners because Android's setOnClickListener marks a
            // view clickable even when passed null.
            binding.commentContainer.isClickable = false
            this.isClickable = false
        }
    }
}
