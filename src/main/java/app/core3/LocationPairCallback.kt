/*
 * Adapts a nullable two-argument callback, with kind choosing how the pair is read. Kind 0
 * forwards two CurrentLocation values, and any other kind turns a result or error string into one.
 * Every branch returns Unit.
 */
package app.core3

import app.core2.GooglePayPaymentData
import app.mvi.ErrorResponse
import ua.com.soltetec.models.CurrentLocation

class LocationPairCallback(
	val callback: ((Any?, Any?) -> Any)?,
	val kind: Int,
) : (Any?, Any?) -> Any {
	override fun invoke(p1: Any?, p2: Any?) =
		when (kind) {
			0 -> {
				// The !! throws here if callback is null.
				callback!!.invoke(p1 as CurrentLocation, p2 as CurrentLocation)
				Unit
			}
			else -> {
				val result = p1 as String?;
				val error = p2 as String?
				if (result != null && error == null) {
					callback?.invoke(null, GooglePayPaymentData(result))
				} else {
					callback?.invoke(ErrorResponse(-1, null), null)
				}
				Unit
			}

		}
}
