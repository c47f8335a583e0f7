/*
 * Fetches cancellation reasons with a GET to the client cancelreasons endpoint, reads the body as
 * an array of DTOs and maps each one, in order, to a CancellationReason model.
 */
package ua.com.soltetec.api

import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.models.CancellationReason

class GetCancellationReasonsRequest :
    ApiRequestGet<Unit, List<CancellationReason>, Array<GetCancellationReasonsRequest.CancellationReasonDto>>(
        "api/v1/client/cancelreasons",
        Array<CancellationReasonDto>::class
    ) {
    override fun fetchOutput(input: Unit, dto: Array<CancellationReasonDto>): List<CancellationReason> {
        return dto.map { it.toModel() }
    }

    data class CancellationReasonDto(
        val id: Long?,
        val reason: String?,
        val isAdditionalTextRequest: Boolean?
    ) {
        /**
         * A null id becomes 0, a null reason an empty string and a null flag false, so several
         * reasons can share id 0.
         */
        fun toModel() = CancellationReason(
            id = id ?: 0,
            name = reason ?: "",
            needToClarify = isAdditionalTextRequest ?: false
        )
    }
}
