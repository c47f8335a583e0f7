/*
 * Posts a comment to the order's blacklist endpoint, with input.id filling the order slot of the
 * path.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost

class BlacklistAddRequest :
	ApiRequestPost<BlacklistAddRequest.In, Any, Any>("api/v1/client/orders/%s/blacklist", Any::class) {
	private lateinit var finalPath: String
	override fun overridePath(): String {
		return finalPath
	}

	override fun getBody(input: In): Map<String, String> {
		// finalPath is set only here, so overridePath is valid only after getBody runs.
		finalPath = path.format(input.id)
		return hashMapOf("comment" to input.comment)
	}

	data class In(
		val id: String,
		val comment: String
	)
}
