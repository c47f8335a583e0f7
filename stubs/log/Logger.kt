// Stand-in for the HMS location SDK's log (not served): hands on to android.util.Log.
package log

import android.util.Log

object Logger {
    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    /** The calls pass no message, so nothing is written. */
    fun debug() = Unit
}
