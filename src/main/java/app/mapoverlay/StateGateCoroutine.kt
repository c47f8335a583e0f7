package app.mapoverlay

import app.scope.e0_2

class StateGateCoroutine(
    private val callback: Function1<StockingHiddenState, Unit>,
    private val stateFlow: z.b
) : suspend e0_2.() -> Unit {

    override suspend fun invoke(scope: e0_2) {
        // Fires only when the value is exactly 1.0; any other value does nothing.
        if (((stateFlow as z.i_2).value as Number).toFloat() == 1.0f) {
            callback.invoke(StockingHiddenState.INSTANCE)
        }
    }
}
