/*
 * Passes StockingHiddenState.INSTANCE to the callback only when the progress reading is exactly
 * 1.0, and does nothing otherwise.
 */
package app.mapoverlay

import kotlinx.coroutines.CoroutineScope

class StateGateCoroutine(
    private val callback: Function1<StockingHiddenState, Unit>,
    private val progress: () -> Float
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (progress() == 1.0f) {
            callback.invoke(StockingHiddenState.INSTANCE)
        }
    }
}
