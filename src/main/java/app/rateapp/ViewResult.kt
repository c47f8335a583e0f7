/*
 * Carries the RateAction reported by the rate dialog's view to its component.
 */
package app.rateapp

data class ViewResult(val action:RateAction)
