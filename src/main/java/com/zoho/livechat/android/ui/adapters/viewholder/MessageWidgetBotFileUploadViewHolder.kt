/*
 * Binds a chat message to a card row with formatted text, an optional image and an upload button,
 * and forwards taps on the image and the button to the MessagesItemClickListener. The constructor
 * looks up the child views once and attaches the click handlers. Those handlers read the message
 * property when tapped, so render must run for each binding: it stores the message, lets the base
 * class render, then sets the visibility of the image and of the button group.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.zoho.livechat.android.R
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter
import com.zoho.livechat.android.ui.listener.MessagesItemClickListener
import com.zoho.salesiqembed.ktx.getColorAttribute
import com.zoho.salesiqembed.ktx.hide
import com.zoho.salesiqembed.ktx.setRippleDrawable
import com.zoho.salesiqembed.ktx.show

internal class MessageWidgetBotFileUploadViewHolder(
    itemView: View,
    currentMessageLayout: ViewGroup,
    itemClickListener: MessagesItemClickListener?
) : MessagesBaseViewHolder(itemView, itemClickListener) {

    private var imageView: ImageView? = null
    private var parentLayout: ConstraintLayout? = null
    private var uploadText: TextView? = null
    private var uploadFileButton: View? = null
    private var uploadFileButtonGroup: Group? = null

    init {
        setInnerViewGroup(currentMessageLayout)

        val uploadButtonView = itemView.findViewById<View>(R.id.siq_bot_file_upload_button_view)
        // Only the bottom corners are rounded
        val cornerRadii = floatArrayOf(
            0f, 0f, 0f, 0f, get_10DpInPixelsFloat(),
            get_10DpInPixelsFloat(), get_10DpInPixelsFloat(), get_10DpInPixelsFloat()
        )
        val rippleColor = uploadButtonView.context.getColorAttribute(R.attr.siq_backgroundcolor)
        uploadButtonView!!.setRippleDrawable(rippleColor, cornerRadii)
        uploadButtonView.setOnClickListener {
            // A tap before any message has been bound does nothing, because the listener is only
            // called with a non-null message.
            message?.let { currentMessage ->
                itemClickListener?.onBotFileUploadCardClick(currentMessage)
            }
        }
        uploadFileButton = uploadButtonView

        parentLayout = itemView.findViewById(R.id.siq_bot_file_upload_layout_parent)

        imageView = itemView.findViewById(R.id.siq_bot_file_upload_background_image)
        imageView?.setOnClickListener {
            // Unlike the upload button, message is passed without a null check, so this callback
            // can receive null if the image is tapped before render.
            itemClickListener?.onBotCardImageClick(message)
        }

        uploadText = itemView.findViewById(R.id.siq_bot_file_upload_button_text)
        uploadFileButtonGroup = itemView.findViewById(R.id.siq_bot_file_upload_button_group)
    }

    override fun render(chat: SalesIQChat?, message: Message) {
        // Assigned first so the click handlers from init report this message rather than one bound
        // earlier to this holder.
        this.message = message
        super.render(chat, message)
        MessagesAdapter.setFormattedTextToTextView(textMessageView!!, message.content, message, isLeft())

        val image = message.meta?.displayCard?.image
        // The image view is hidden when the meta, its display card or the card image is null.
        if (image != null) {
            imageView.show()
            MobilistenImageUtil.loadImage(imageView!!, image, 10f)
        } else {
            imageView.hide()
        }

        // Example: a chat with status 2 whose last message is this one shows the upload group,
        // while a null chat, any other status or an older message hides it. Both branches set
        // visibility so a reused row never keeps the previous state.
        if (chat?.status == 2 && message.isLastMessage) {
            uploadFileButtonGroup.show()
        } else {
            uploadFileButtonGroup.hide()
        }
    }
}
