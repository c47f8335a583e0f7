/*
 * Runs a one-shot delayed callback or a ticking countdown, passing every start and cancel to the
 * main thread through StateTree.handler. While running is true, startCallback and startTimer
 * return at once; otherwise each queues cancel before queueing its own task. schedule checks its
 * arguments, stores moment and posts a TimerTick on handler.
 */
package app.mvi

import android.os.Handler
import app.order.time.BindingFactory

class CountDownTimer2 : CallTimer {
    override var running: Boolean = false
    @JvmField
    var interval: Long = 0
    @JvmField
    var handler: Handler? = null

    override fun startCallback(delay: Long, callback: () -> Unit) {
        // Ignoring the call while running keeps an active timer from being restarted.
        if (running) {
            return
        }

        this.cancel()
        StateTree.handler.runOnMainThread(DelayedPostTask(this, delay, callback, 0))
    }

    override fun startTimer(
        interval: Long,
        interval2: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        if (running) {
            return
        }

        this.cancel()
        StateTree.handler.runOnMainThread(StartTimerTask(this, interval, interval2, onTick, onFinish))
    }

    override fun cancel() {
        StateTree.handler.runOnMainThread(BindingFactory(this, 8))
    }

    fun schedule(
        moment: Long,
        interval: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ) {
        // Equal values pass; for example moment 1000 with interval 2000 throws, while 10000 with
        // 1000 goes on.
        if (interval > moment) {
            throw Exception("countDownInterval must be bigger then millisInFuture")
        }
        // The field named interval gets moment, not the interval argument.
        this.interval = moment
        // With no handler set, nothing is posted and nothing fails.
        handler?.postDelayed(TimerTick(this, interval, onFinish, onTick), interval)
    }
}
