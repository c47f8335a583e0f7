/*
 * Holds the blacklist screen's loading flag, load-error flag and driver list, which is null by
 * default.
 */
package app.ui.settings

import ua.com.soltetec.models.BlacklistDriver

data class BlacklistViewModel(
    val inProgress: Boolean = false,
    val errorLoading: Boolean = false,
    val content: List<BlacklistDriver>? = null
) {
    override fun toString(): String =
        "ViewModel(inProgress=$inProgress, errorLoading=$errorLoading, content=$content)"
}
