package app.privitro

/**
 * This is a data class, so two Selects compare equal whenever their reasons are equal.
 */
data class Select(val reason: PriviTro) : ComposeState()
