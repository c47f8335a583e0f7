/*
 * Immutable snapshot of an alert's content that travels over the model channel. It mirrors
 * AlertBuilder's fields and adds messageString for a literal text with arguments. Every property
 * has a default, so AlertViewModel() is the empty starting model, with isCancelable true, that
 * AlertComponentFactory registers.
 */
package alert

import android.view.View

data class AlertViewModel (
    val header: Pair<Int, List<Any?>>? = null,
    val message: Pair<Int, List<Any?>>? = null,
    val messageString: Pair<String, List<Any?>>? = null,
    val negativeButton: Int? = null,
    val positiveButton: Int? = null,
    val positiveButtonActionId: Int? = null,
    val negativeButtonActionId: Int? = null,
    val isCancelable: Boolean = true,
    val viewResId: Int? = null,
    val view: View? = null,
    val viewVisibilities: List<Any?>? = null,
    val viewStringArgs: List<Any?>? = null,
    val viewIcons: List<Any>? = null,
    val viewListeners: List<Any>? = null,
) {
    /**
     * The output starts with the short prefix ViewModel instead of the class name.
     */
    override fun toString(): String {
        return "ViewModel(header=$header, message=$message, messageString=$messageString, negativeButton=$negativeButton" +
            ", positiveButton=$positiveButton, positiveButtonActionId=$positiveButtonActionId" +
            ", negativeButtonActionId=$negativeButtonActionId, isCancelable=$isCancelable, viewResId=$viewResId" +
            ", view=$view, viewVisibilities=$viewVisibilities, viewStringArg=$viewStringArgs, viewIcons=$viewIcons" +
            ", viewListeners=$viewListeners)"
    }
}
