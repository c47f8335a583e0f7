package app.helpdesk.chat

import android.view.View
import ua.com.soltetec.components.menu.support.HelpdeskChatView

/**
 * Clicks of the chat's buttons: kind 0 sends the typed text, 1 picks an image to send, any other
 * kind goes back.
 */
class ChatClickListener(
    private val chatView: HelpdeskChatView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> chatView.sendText()
            1 -> chatView.pickImage()
            else -> chatView.onBack()
        }
    }
}
