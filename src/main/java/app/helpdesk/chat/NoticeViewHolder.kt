/*
 * Binds the two non-message rows of the chat: a plain text notice and a promo news message. The
 * secondary constructors fix viewType to 0 for FrameTextBinding and to 1 for PromoMessageBinding.
 * bind casts the binding back by that same number, so the two must stay paired.
 */
package app.helpdesk.chat

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding.FrameTextBinding
import app.binding.PromoMessageBinding
import kotlin.NoWhenBranchMatchedException
import kotlin.Pair
import ua.com.soltetec.client.R
import ua.com.soltetec.models.helpdesk.Message

class NoticeViewHolder private constructor(
    val viewType: Int,
    val adapter: ChatMessageAdapter,
    binding: ViewBinding,
) : BindingViewHolder(binding) {

    constructor(adapter: ChatMessageAdapter, viewItem: FrameTextBinding) : this(0, adapter, viewItem)
    constructor(adapter: ChatMessageAdapter, itemBinding: PromoMessageBinding) : this(1, adapter, itemBinding)

    override fun bind(pair: Pair<*, *>?) {
        when (viewType) {
            0 -> {
                val binding = binding as FrameTextBinding
                binding.label.setText(
                    when (adapter.chatMode.ordinal) {
                        0 -> ""
                        1 -> adapter.context.getString(R.string.ui_support_noMessages)
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }

            else -> {
                // A null pair leaves the promo row as it was. The title always names the app, and
                // the status uses the same dot-stripped date format as the message rows.
                if (pair != null) {
                    val binding = binding as PromoMessageBinding
                    val (_, msg) = pair as Pair<Boolean, Message>
                    binding.promoStatus.text =
                        adapter.lazyDefault.value.format(msg.created).replace(".", "")
                    binding.promoTitle.text = adapter.context.getString(
                        R.string.ui_support_news,
                        adapter.context.getString(R.string.app_name)
                    )
                    binding.promoTitle.visibility = View.VISIBLE
                    adapter.linkifyBody(binding.promoMessageBody, msg)
                }
            }
        }
    }

}
