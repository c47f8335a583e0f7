/*
 * Turns helpdesk chat messages into RecyclerView rows, drawing a null entry as an empty-chat
 * notice and each message as an incoming or outgoing bubble. getItemViewType picks the row kind
 * from an entry in items. onCreateViewHolder builds the matching binding, and onBindViewHolder
 * hands the entry to that holder. linkifyBody turns a message's HTML body into text with clickable
 * LinkSpans. addUniqueMessages filters incoming batches against a sorted list of seen ids.
 */
package app.helpdesk.chat

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.LinkSpan
import app.binding.FrameTextBinding
import app.binding.InMessageBinding
import app.binding.OutMessageBinding
import app.binding.PromoMessageBinding
import app.session2.DateFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import app.services2.inflater
import kotlin.Lazy
import kotlin.Pair
import ua.com.soltetec.client.R
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.models.helpdesk.Message
import ua.com.soltetec.ui.kit.AppAvatarView
import ua.com.soltetec.ui.kit.AppCornersLayout

class ChatMessageAdapter(
    val context: Context,
    listener: HelpdeskChatView,
) : RecyclerView.Adapter<BindingViewHolder>() {

    /**
     * Stored with the type ChatHost, so HelpdeskChatView must be a ChatHost for this assignment to
     * compile.
     */
    val listener: ChatHost = listener

    /**
     * getItemViewType returns only 2, 3 or 4, while onCreateViewHolder sends 1 and any unknown
     * type to a notice holder built from the promo layout.
     */
    val viewTypeSeparator = 1
    val viewTypeIncoming = 2
    val viewTypeOutgoing = 3
    val viewTypeEmpty = 4

    /**
     * Built on first access with the default locale and the chat pattern from DateFormatter.
     */
    val lazyDefault: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat(DateFormatter.CHAT_FORMAT.format, Locale.getDefault()) }

    /**
     * A null entry renders as the empty-chat view; a non-null entry renders as incoming or
     * outgoing according to the message's incoming flag.
     */
    var items: MutableList<Pair<Boolean, Message>?> = ArrayList()
    /**
     * Kept in ascending order by addUniqueMessages, because its binary search only gives correct
     * results on a sorted list.
     */
    val messageIds = ArrayList<Long>()
    var chatMode: ChatSenderType = ChatSenderType.SUPPORT

    /**
     * Parses the body as HTML, swaps its anchors for LinkSpans, and then makes bare http links
     * clickable too. LinkMovementMethod is needed for taps on the spans to reach them.
     */
    fun linkifyBody(view: TextView, content: Message) {

        view.movementMethod = LinkMovementMethod.getInstance()
        view.setLinksClickable(true)

        val body = content.body
        // The parsed HTML is copied into a mutable Spannable so that spans can be added and
        // removed.
        val spannable = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(body))

        // Each anchor is replaced by a LinkSpan over the same range with the same flags.
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java) ?: arrayOf<URLSpan>()
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            val flags = spannable.getSpanFlags(span)
            val href = span.url
            spannable.setSpan(LinkSpan(href, 1), start, end, flags)
            spannable.removeSpan(span)
        }

        // Plain-text links that are not yet clickable
        val result = Regex("\\s(http[^\\s]+)").findAll(spannable)
        // The pattern needs whitespace before "http", so a URL at the very start of the body is
        // not matched; group 1 leaves out that whitespace.
        result.forEach { matchResult ->
            val range = matchResult.groups[1]!!.range
            // A match that already overlaps a ClickableSpan is skipped, so text that is already
            // clickable is not wrapped a second time.
            val existingSpan = spannable.getSpans(range.first, range.last, ClickableSpan::class.java)
            if (existingSpan.isEmpty()) {
                val text = matchResult.value.trim()
                spannable.setSpan(LinkSpan(text, 1), range.first, range.last + 1, 0)
            }
        }

        view.text = spannable
    }

    /**
     * Returns, in input order, the messages whose ids were not seen before, and records each new
     * id at its sorted position. Repeats within one batch are dropped as well, because each id is
     * inserted before the next message is checked. The items list is not changed here.
     */
    fun addUniqueMessages(messages: List<Message>): ArrayList<Message> {

        val newMessages = arrayListOf<Message>()

        val iterator = messages.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()

            val messageId = message.id
            val index = messageIds.binarySearch(messageId)
            if (index >= 0) {
                continue
            }

            // A missing id makes binarySearch return -(insertion point) - 1. With ids [3, 7] and
            // id 5 it returns -2, so 5 is inserted at index 1, giving [3, 5, 7].
            messageIds.add(-index - 1, messageId)
            newMessages.add(message)
        }

        return newMessages

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val pair = items[position]
        return if (pair != null) {
            val (_, message) = pair
            if (message != null && message.incoming) {
                viewTypeIncoming
            } else {
                viewTypeOutgoing
            }
        } else {
            viewTypeEmpty
        }
    }

    /**
     * Positions past the end of items are ignored, and a null entry is passed on to the holder as
     * it is.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        if (position < items.size) {
            val pair = items[position]
            holder.bind(pair)
        }
    }

    /**
     * Inflates the layout for the view type without attaching it, and builds its binding by hand.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return when (viewType) {
            viewTypeSeparator -> {
                val binding = PromoMessageBinding.inflate(parent.inflater, parent)
                NoticeViewHolder(this, binding)
            }
            viewTypeOutgoing -> {
                val view = parent.inflater.inflate(R.layout.layout_message_out, parent, false)
                // missingId always names the view being looked up next, so the exception reports
                // the first required child that is missing.
                var missingId = R.id.outMessageBody
                val body = ViewBindings.findChildViewById<TextView>(view, R.id.outMessageBody)
                if (body != null) {
                    missingId = R.id.outMessageBodyLayout
                    val bodyLayout = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.outMessageBodyLayout)
                    if (bodyLayout != null) {
                        missingId = R.id.outMessageImagesContainer
                        val imagesContainer =
                            ViewBindings.findChildViewById<LinearLayout>(view, R.id.outMessageImagesContainer)
                        if (imagesContainer != null) {
                            missingId = R.id.textMessageStatusOut
                            val status = ViewBindings.findChildViewById<TextView>(view, R.id.textMessageStatusOut)
                            if (status != null) {
                                // The binding needs the inflated root to be a LinearLayout; any
                                // other root throws ClassCastException.
                                val binding = OutMessageBinding(
                                    view as LinearLayout, body, bodyLayout, imagesContainer, status
                                )
                                return OutMessageViewHolder(this, binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            viewTypeIncoming -> {
                val view = parent.inflater.inflate(R.layout.layout_message_in, parent, false)
                // Same lookup chain as the outgoing row, with the sender avatar checked first.
                var missingId = R.id.avatarMessageSender
                val avatar = ViewBindings.findChildViewById<AppAvatarView>(view, R.id.avatarMessageSender)
                if (avatar != null) {
                    missingId = R.id.inMessageBody
                    val body = ViewBindings.findChildViewById<TextView>(view, R.id.inMessageBody)
                    if (body != null) {
                        missingId = R.id.inMessageBodyLayout
                        val bodyLayout = ViewBindings.findChildViewById<AppCornersLayout>(view, R.id.inMessageBodyLayout)
                        if (bodyLayout != null) {
                            missingId = R.id.inMessageImagesContainer
                            val imagesContainer =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.inMessageImagesContainer)
                            if (imagesContainer != null) {
                                missingId = R.id.textMessageStatusIn
                                val status = ViewBindings.findChildViewById<TextView>(view, R.id.textMessageStatusIn)
                                if (status != null) {
                                    val binding = InMessageBinding(
                                        view as LinearLayout, avatar, body, bodyLayout, imagesContainer, status
                                    )
                                    return InMessageViewHolder(this, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            viewTypeEmpty -> {
                val view = parent.inflater.inflate(R.layout.layout_chat_empty, parent, false)
                // The empty-chat row needs a FrameLayout root that holds the empty_msg text view.
                val emptyMessage = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.empty_msg)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.empty_msg)
                    )
                val binding = FrameTextBinding(view as FrameLayout, emptyMessage)
                NoticeViewHolder(this, binding)
            }
            else -> {
                // Any unrecognized view type gets the same notice holder as the separator.
                val binding = PromoMessageBinding.inflate(parent.inflater, parent)
                NoticeViewHolder(this, binding)
            }
        }
    }

}
