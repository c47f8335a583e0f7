package callbacks

import app.mvi.Channel2
import app.ui.dispatch.CallbackDispatcher

/**
 * Called with whether the remote-config fetch succeeded; the fetch channel moves to SUCCESS or
 * ERROR.
 */
class ChannelCallbacks(private val channel: Channel2<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(success: Any?): Any? {
        channel.update(CallbackDispatcher(success as Boolean, 1))
        return Unit
    }
}
