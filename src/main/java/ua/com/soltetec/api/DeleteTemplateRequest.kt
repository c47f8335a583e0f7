/*
 * Sends a DELETE for one client template by id, with no query parameters.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestDelete

class DeleteTemplateRequest :
	ApiRequestDelete<DeleteTemplateRequest.Input, Any, Any>("api/v1/client/templates/%s", Any::class) {
	private lateinit var finalPath: String
	override fun getQueryParameters(input: Input): Map<String, String> {
		// overridePath returns the path built here, so calling it first throws, because finalPath
		// is lateinit.
		finalPath = path.format(input.id)
		return hashMapOf()
	}

	override fun overridePath(): String {
		return finalPath
	}

	data class Input(
		val id: String
	)
}
