package alertlowcost

/**
 * State of the low-cost info dialog: whether it is to be shown again.
 */
data class LowcostViewModel(val needToShowLowcost: Boolean)
