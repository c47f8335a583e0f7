package alertlowcost

/**
 * What the low-cost info dialog's view reports to its component.
 */
data class LowcostViewResult(val action: AlertAction)
