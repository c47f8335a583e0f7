/*
 * Builds a GET request for the client payment card endpoint, with the session sent as "s" and a
 * language code as "lang". getUrl turns the stored input into a full URL on ApiRequest.apiDomain.
 */
package ua.com.soltetec.api

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.Language
import ua.com.soltetec.models.User

class AddCardRequest(var input: In? = null) : ApiRequestGet<AddCardRequest.In, User, Unit>
	("api/v1/client/payment/card", Unit::class) {

	override fun getQueryParameters(input: In): Map<String, String> {
		return if (input.lang.code.isNotEmpty())
			hashMapOf("s" to input.session,
				"lang" to input.lang.code
			)
		else
			// No explicit language: fall back to the system locale
			hashMapOf("s" to input.session,
				"lang" to ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!.language.toString()
			)
	}

	fun getUrl(): String  {
		// input must be set before this is called; if it is null, the !! throws.
		return ApiRequest.createUrl(path, getQueryParameters(input!!), ApiRequest.apiDomain)
	}

	data class In(
		val session: String,
		val lang: Language
	)
}
