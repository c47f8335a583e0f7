/*
 * When a scroll state change leaves the chat list unable to scroll further up, sends
 * LambdaSwitch(24) through the chat view's action channel.
 */
package app.helpdesk.chat

import androidx.recyclerview.widget.RecyclerView
import app.mvi.ChanViewAction
import app.mvi.Channel2 as ChannelImpl
import ui.menu.notifications.LambdaSwitch
import ua.com.soltetec.components.menu.support.HelpdeskChatView

class ChatScrollListener2(
    val chatView: HelpdeskChatView
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (!recyclerView.canScrollVertically(-1)) { // detect start reached
            // The channel is cast to its Channel2 implementation, so the cast throws if
            // chanViewAction is some other kind of channel.
            val update: ChanViewAction<Any> = chatView.chanViewAction
            (update as ChannelImpl<Any>).update(LambdaSwitch(24))
        }

    }

}
