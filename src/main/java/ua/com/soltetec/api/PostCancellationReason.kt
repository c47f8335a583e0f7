/*
 * Posts a cancellation reason for an order, putting the order id into the path and the reason id,
 * plus any comment, into the body.
 */
package ua.com.soltetec.api

import ua.com.soltetec.models.CancellationReason

class PostCancellationReason :
    ua.com.soltetec.api.base.ApiRequestPost<PostCancellationReason.Input, Unit, Unit>(
        "api/v1/client/orders/%s/cancelreason", Unit::class
    ) {


    data class Input(val reason: CancellationReason, val comment: String?, val orderId: Long)

    private lateinit var finalPath: String
    /**
     * Fills finalPath as a side effect, so order 42 gives api/v1/client/orders/42/cancelreason;
     * the comment key is sent only when a comment is given.
     */
    override fun getBody(input: Input): Map<String, String> {
        finalPath = String.format(path, input.orderId)
        val map = input.comment
            ?.let { hashMapOf("cancelReasonId" to "${input.reason.id}", "comment" to "$it") }
            ?: hashMapOf("cancelReasonId" to "${input.reason.id}")
        return map
    }

    /**
     * getBody must run first, since finalPath is lateinit and reading it unset throws.
     */
    override fun overridePath(): String {
        return finalPath
    }


}
