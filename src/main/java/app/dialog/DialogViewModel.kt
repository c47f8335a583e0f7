/*
 * Immutable value holding what a dialog shows: text arguments for the title, items and buttons,
 * plus the selection and whether it can be cancelled. The defaults give an empty, cancelable
 * dialog with nothing selected.
 */
package app.dialog

import app.session2.ImmutableStringArgs
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.persistentListOf

data class DialogViewModel(
    val title: ImmutableStringArgs? = null,
    val items: ReadOnlyList<ImmutableStringArgs> = persistentListOf(),
    val selectedItemIndex: Int? = null,
    val negativeButton: ImmutableStringArgs? = null,
    val positiveButton: ImmutableStringArgs? = null,
    val isCancelable: Boolean = true,
) {
    /**
     * Output is labelled ViewModel rather than the class name, with fields in declaration order.
     */
    override fun toString(): String =
        "ViewModel(title=$title, items=$items, selectedItemIndex=$selectedItemIndex, negativeButton=$negativeButton" +
            ", positiveButton=$positiveButton, isCancelable=$isCancelable)"
}
