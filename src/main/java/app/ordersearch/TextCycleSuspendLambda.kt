/*
 * Suspending function object that runs the rotator's cycle, ignoring its CoroutineScope argument.
 */
package app.ordersearch

import kotlinx.coroutines.CoroutineScope

class TextCycleSuspendLambda(
	private val rotator: TextRotator
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		rotator.cycle()
	}
}
