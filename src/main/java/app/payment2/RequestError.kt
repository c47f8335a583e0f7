/*
 * Add-card result that carries a request error message, which may be null.
 */
package app.payment2

data class RequestError(val error: String?) : AddCardAction()
