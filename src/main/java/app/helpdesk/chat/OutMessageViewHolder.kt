/*
 * Binds an outgoing message row: a status line, an optional body, optional images, and a
 * background and long-click that depend on whether sending failed. The pair's first item is the
 * failure flag and its second is the Message. Every bind resets each section, so recycled rows
 * carry nothing over.
 */
package app.helpdesk.chat

import android.content.Context
import android.view.View
import app.binding.OutMessageBinding
import app.ui.util.ThemeAttrUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.ui.kit.AppRoundedImageView

class OutMessageViewHolder(
    val adapter: ChatMessageAdapter,
    v: OutMessageBinding
): BindingViewHolder(v), ImageItemHost {

    override fun createImageView(context: Context, isNotLast: Boolean): AppRoundedImageView =
        app.helpdesk.chat.createImageView(context, isNotLast)

    override fun bind(pair: Pair<*, *>?) {
        if (pair == null) return

        val obinding = binding as OutMessageBinding

        val msg = pair.second as Message
        val error = pair.first as Boolean

        // Failure wins over the temporary state, so a failed temporary message shows the error
        // text, not the sending text. Only a message that is neither failed nor temporary shows
        // its dot-stripped creation time.
        obinding.statusText.setText(
            when {
                error -> adapter.context.getString(R.string.ui_support_errorSending)
                msg.isTempMessage -> adapter.context.getString(R.string.ui_support_sending)
                else -> adapter.lazyDefault.value.format(msg.created).replace(".", "")
            }
        )

        if (msg.body.isNotEmpty()) {
            obinding.outMessageBodyLayout.visibility = View.VISIBLE
            adapter.linkifyBody(obinding.outMessageBody, msg)
        } else {
            obinding.outMessageBodyLayout.visibility = View.GONE
        }

        val images = msg.images.takeIf { it.isNotEmpty() }

        if (images != null) {
            obinding.outMessageImagesContainer.visibility = View.VISIBLE
            bindImages(this, obinding.outMessageImagesContainer, images, msg.body.isNotEmpty(), ImageClickHandler(pair, adapter, 1))
        } else {
            obinding.outMessageImagesContainer.visibility = View.GONE
        }

        // Apply error background
        if (error) {
            obinding.root.background = ThemeAttrUtils.resolveThemeDrawable(adapter.context, R.attr.clickableBackground)
            // Only failed rows react to a long click, and they hand the whole pair to the
            // listener. Clearing the listener in the other branch stops a recycled row from
            // keeping an old handler.
            obinding.root.setOnLongClickListener { adapter.listener.onMessageLongClick(pair) }
        } else {
            obinding.root.setBackgroundColor(ThemeAttrUtils.resolveThemeData(adapter.context, R.attr.otc_foreground))
            obinding.root.setOnLongClickListener(null)
        }
    }

    companion object {
        const val VIEW_TYPE_OUTGOING = 0
    }
}
