/*
 * Adapts a no-argument callback to a one-argument function. The kind value picks the type the
 * argument is cast to, then the value is ignored and the callback runs.
 */
package app.review

import androidx.compose.foundation.text.KeyboardActionScope
import location.LocationUpdate

class CallbackAdapter(
    val callback: () -> Unit,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only null passes this cast.
                value as Void?

                callback()
            }
            1 -> {
                value as KeyboardActionScope

                callback()
            }
            2 -> {
                value as KeyboardActionScope

                callback()
            }
            3 -> {
                value as LocationUpdate

                callback()
            }
            else -> {
                // Any kind other than 0 to 3 lands here; a null or non-Boolean value throws before
                // the callback runs.
                value as Boolean

                callback()
            }
        }
    }
}
