/*
 * Posts a promo code to the client promos endpoint, with the code placed in the URL path and an
 * empty body, then converts the returned PromoCodeDto to a PromoCode model.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.EstimateRequest.PromoCodeDto
import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.models.PromoCode

class AddPromoRequest :
	ApiRequestPost<String, PromoCode, PromoCodeDto>("api/v1/client/promos/%s",
		PromoCodeDto::class) {
	private lateinit var finalPath: String
	/**
	 * Only the server error "INVALID_PROMOCODE_ID" maps to INVALID_PROMOCODE_ID (1); any other
	 * value, including null, gives -1.
	 */
	override fun processErrorCode(error: String?): ErrorCode {
		return when (error) {
			"INVALID_PROMOCODE_ID" -> ErrorCode(INVALID_PROMOCODE_ID, false)
			else -> ErrorCode(-1, false)
		}
	}

	override fun overridePath(): String {
		return finalPath
	}

	override fun getBody(input: String): Map<String, String> {
		// overridePath reads finalPath, so getBody must run first or the lateinit read throws.
		finalPath = path.format(input)
		return linkedMapOf()
	}

	override fun fetchOutput(input: String, dto: PromoCodeDto): PromoCode {
		return dto.toModel()
	}

	companion object {
		const val INVALID_PROMOCODE_ID = 1
	}
}
