/*
 * Posts a new comment for a blacklisted driver, with the id filling the path and the text sent as
 * the "comment" body field.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestPost

class BlacklistPostCommentRequest :
	ApiRequestPost<BlacklistPostCommentRequest.In, Boolean, Boolean>("api/v1/client/blacklist/%s", Boolean::class) {
	private lateinit var finalPath: String
	override fun getBody(input: In): Map<String, String> {
		// getBody must run before overridePath, because this line is what sets finalPath.
		finalPath = path.format(input.id)
		return hashMapOf("comment" to input.comment)
	}

	override fun overridePath(): String {
		return finalPath
	}

	data class In(
		val id: String,
		val comment: String
	)
}
