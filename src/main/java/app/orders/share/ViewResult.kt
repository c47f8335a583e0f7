/*
 * Carries the BackAction chosen in the passengers-count dialog.
 */
package app.orders.share

data class ViewResult(val action: BackAction)
