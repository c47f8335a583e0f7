package disposables

import tooltip.Tooltip

/**
 * Dismisses the options tooltip that it holds.
 */
class OptionsDisposable(private val tooltip: Tooltip) {
    fun dispose() {
        tooltip.dismiss()
    }
}
