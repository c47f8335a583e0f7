/*
 * Wraps a downstream collector. Kind 0 turns each Preferences snapshot into a ViewActionState;
 * other kinds run the suspend function in extra, then pass the value on unchanged.
 */
package app.session

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(
    val upstream: FlowCollector<Any?>, val extra: Any?, val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        var value = value
        when (kind) {
            0 -> {
                // A missing key yields null, which is still emitted as ViewActionState(null).
                value = (value as Preferences)[PreferenceKeys.VALUE]
                upstream.emit(ViewActionState(value as String?))
            }

            else -> {
                // The function's result is discarded, and emission waits until it completes.
                var function: suspend (Any?) -> Any? = extra as suspend (Any?) -> Any?
                function.invoke(value)
                upstream.emit(value)
            }
        }
    }
}
