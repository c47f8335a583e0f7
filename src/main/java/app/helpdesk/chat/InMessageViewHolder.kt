/*
 * Binds an incoming helpdesk message row: a sender-and-time label, the sender's avatar, an
 * optional linkified body and an optional stack of images. Each section is set, shown or hidden on
 * every bind, so a recycled row keeps nothing from the message it showed before.
 */
package app.helpdesk.chat

import android.content.Context
import android.view.View
import app.binding.InMessageBinding
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.ui.kit.AppRoundedImageView

class InMessageViewHolder(
    val adapter: ChatMessageAdapter,
    v: InMessageBinding
): BindingViewHolder(v), ImageItemHost {

    override fun createImageView(context: Context, isNotLast: Boolean): AppRoundedImageView =
        app.helpdesk.chat.createImageView(context, isNotLast)

    override fun bind(pair: Pair<*, *>?) {
        if (pair == null) return

        val msg = pair.second as Message
        val ibinding = binding as InMessageBinding

        // The label is the formatted creation time with every dot removed, prefixed by the
        // sender's name when one is set, as in "Name - time".
        var status = adapter.lazyDefault.value.format(msg.created).replace(".", "")
        msg.from?.let { status = "${it.name} - $status" }
        ibinding.nameText.setText(status)

        // A message without a sender clears the avatar a recycled row may still show.
        ibinding.avatar.setAvatarUrl(msg.from?.let { ImageRequest(it.avatar).url })

        if (msg.body.isNotEmpty()) {
            ibinding.inMessageBodyLayout.visibility = View.VISIBLE
            adapter.linkifyBody(ibinding.inMessageBody, msg)
        } else {
            ibinding.inMessageBodyLayout.visibility = View.GONE
        }

        val images = msg.images.takeIf { it.isNotEmpty() }

        // The body flag is passed as hasBody, so when a body is present even the last image keeps
        // its bottom margin.
        if (images != null) {
            ibinding.inMessageImagesContainer.visibility = View.VISIBLE
            bindImages(
                this,
                ibinding.inMessageImagesContainer,
                images,
                msg.body.isNotEmpty(),
                ImageClickHandler(pair, adapter, 0)
            )
        } else {
            ibinding.inMessageImagesContainer.visibility = View.GONE
        }
    }
}
