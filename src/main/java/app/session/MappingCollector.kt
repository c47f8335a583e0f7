package app.session

import androidx.datastore.preferences.core.Preferences

import flow.Collector

class MappingCollector(
    val upstream: Collector<Any?>, val extra: Any?, val kind: Int
) : Collector<Any?> {

    override suspend fun emit(value: Any?) {
        var value = value
        when (kind) {
            0 -> {
                // An absent key yields null, passed on as a null-valued state.
                value = (value as Preferences)[PreferenceKeys.VALUE]
                upstream.emit(ViewActionState(value as String?))
            }

            else -> {
                var function: suspend (Any?) -> Any? = extra as suspend (Any?) -> Any?
                function.invoke(value)
                upstream.emit(value)
            }
        }
    }
}
