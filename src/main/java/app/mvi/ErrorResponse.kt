/*
 * Pairs a numeric error code with an optional message text.
 */
package app.mvi

data class ErrorResponse(
    val code: Int,
    val message: String?
)
