package app.mvi

import android.os.Handler
import android.os.Looper

/**
 * Runs fn at once on the main thread; from any other thread posts it to this handler.
 */
fun Handler.runOnMainThread(fn: () -> Any?) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        fn()
    } else {
        post { fn() }
    }
}
