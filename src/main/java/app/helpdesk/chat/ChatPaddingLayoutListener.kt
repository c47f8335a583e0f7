package app.helpdesk.chat

import android.view.View
import ua.com.soltetec.components.menu.support.HelpdeskChatView

/**
 * Keeps the message list's bottom padding equal to the input panel's height plus [defPadding], so
 * the last message is never hidden under the panel.
 */
class ChatPaddingLayoutListener(
    private val chatView: HelpdeskChatView,
    private val defPadding: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val binding = chatView.binding
        binding.rvMessages.setPadding(0, 0, 0, binding.bottomView.measuredHeight + defPadding)
    }
}
