package config

/**
 * Whether price views put the currency symbol before the amount ("₴120") rather than after it
 * ("120₴"); this build writes it after.
 */
val currencyBeforeAmount: Boolean = false
