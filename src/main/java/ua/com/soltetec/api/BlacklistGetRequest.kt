/*
 * Fetches the client's blacklisted drivers as an array of DTOs and maps each one to a
 * BlacklistDriver model.
 */
package ua.com.soltetec.api

import androidx.annotation.Keep
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.BlacklistDriver
import java.util.UUID

class BlacklistGetRequest :
	ApiRequestGet<Unit, Array<BlacklistDriver>, Array<BlacklistGetRequest.BlacklistDriverDto>>(
		"api/v1/client/blacklist",
	 	 Array<BlacklistGetRequest.BlacklistDriverDto>::class) {
	override fun fetchOutput(
		input: Unit,
		dto: Array<BlacklistDriverDto>
	): Array<BlacklistDriver> {
		return dto.map { it.toModel() }.toTypedArray()
	}

	@Keep
	data class BlacklistDriverDto(
		val id: String?,
		val name: String?,
		val avatar: String?,
		val rating: Double?,
		val comment: String?
	) {

		fun toModel(): BlacklistDriver {
			// A null id gets a new random UUID on each conversion, so it differs between fetches.
			// A null rating becomes 5.0 and a null comment becomes empty, while name and avatar
			// stay null.
			return BlacklistDriver(
				id ?: UUID.randomUUID().toString(),
				name,
				avatar,
				rating ?: 5.0,
				comment ?: ""
			)
		}
	}
}
