package app.debt

/**
 * Output of the debt screen: [on] is true once the debt is paid off, false when the screen was
 * left.
 */
data class DebtComponentOut(val on: Boolean)
