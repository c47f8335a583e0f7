/*
 * Sends a DELETE for one saved card, with the input string filling the card slot of the path.
 * getQueryParameters sets finalPath and must run before overridePath.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteCardRequest : ApiRequestDelete<String, Any, Any>("api/v1/client/cards/%s", Any::class) {
	private lateinit var finalPath: String
	override fun getQueryParameters(input: String): Map<String, String> {
		finalPath = path.format(input)
		return hashMapOf()
	}

	override fun overridePath(): String {
		return finalPath
	}
}
