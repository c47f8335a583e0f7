package timers

import app.mvi.Channel2
import java.util.TimerTask
import ua.com.soltetec.models.rc.StateOfFetchRC

/**
 * Ends the wait for a remote-config fetch: when it fires while the fetch is still in progress, the
 * channel moves to INIT_APP_TIMEOUT, so the app starts with its defaults. It stops once the fetch
 * has settled either way.
 */
class FetchTimeoutTask(private val channel: Channel2<Any?>, private val kind: Int) : TimerTask() {
    override fun run() {
        if (channel.value == StateOfFetchRC.IN_PROGRESS) {
            channel.update { StateOfFetchRC.INIT_APP_TIMEOUT }
        }
        cancel()
    }
}
