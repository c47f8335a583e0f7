/*
 * Sends a POST with an empty body that locks an order's chat, putting the order id into the path
 * template.
 */
package ua.com.soltetec.api.order.chat

import androidx.compose.runtime.internal.StabilityInferred
import ua.com.soltetec.api.base.ApiRequestPost

@StabilityInferred(parameters = 0)
internal class CloseChat : ApiRequestPost<CloseChat.In, Unit, Unit>("api/client/order/chat/%s/lock", Unit::class) {

	data class In(val orderId: Long)

	private lateinit var finalPath: String

	override fun getBody(input: In): Map<String, String> {
		// Must run before overridePath; for orderId 42 this yields api/client/order/chat/42/lock.
		finalPath = String.format(path, input.orderId.toString())
		return emptyMap()
	}

	override fun overridePath(): String = finalPath
}
