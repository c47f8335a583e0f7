/*
 * Sends a DELETE that removes one driver from the client blacklist, with the driver id put into
 * the path.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestDelete

class BlackListDeleteDriverRequest : ApiRequestDelete<BlackListDeleteDriverRequest.In, Boolean, Boolean>
	("api/v1/client/blacklist/%s", Boolean::class) {
	
	private lateinit var finalPath: String
	override fun getQueryParameters(input: In): Map<String, String> {
		// overridePath depends on this having run first, since finalPath is lateinit.
		finalPath = path.format(input.id)
		return hashMapOf()
	}

	override fun overridePath(): String {
		return finalPath
	}
	
	data class In(
		val id: String
	)
}
