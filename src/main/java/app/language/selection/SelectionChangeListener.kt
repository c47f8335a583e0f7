/*
 * Wraps a holder as the manager's listener function.
 */
package app.language.selection

class SelectionChangeListener(private val receiver: LanguageViewHolder) : () -> Unit {
    override fun invoke() {
        receiver.onSelectionChanged()
    }
}
