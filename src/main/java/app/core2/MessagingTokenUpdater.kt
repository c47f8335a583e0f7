/*
 * Puts a differing messaging token into the token channel. An unchanged token not yet sent to the
 * server triggers another channel action; otherwise nothing happens. chanMessagingToken must be
 * assigned before updateToken runs.
 */
package app.core2

import comments.ActionMapper
import app.mvi.ChanViewAction
import app.mvi.Channel2
import actions.ChannelActions
import ua.com.soltetec.models.MessagingToken

class MessagingTokenUpdater : BackAction {

    lateinit var chanMessagingToken: ChanViewAction<Any?>

    fun updateToken(token: String) {
        val current = (chanMessagingToken as Channel2<Any>).value as MessagingToken
        when {
            (current.token != token) -> (chanMessagingToken as Channel2<Any>).update(ActionMapper(token, 6))
            !current.isSentToServer -> (chanMessagingToken as Channel2<Any>).update(ChannelActions(22))
        }
    }

}
