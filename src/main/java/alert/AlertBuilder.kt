/*
 * Mutable collector for an alert's content: header and message resource ids with their format
 * arguments, button labels paired with optional action ids, an optional custom view or layout id,
 * and a cancelable flag. AlertComponentFactory casts its input to this type and hands it to
 * AlertComponent.
 */
package alert

import android.view.View

class AlertBuilder {
    var header: Pair<Int, List<Any?>>? = null
    var message: Pair<Int, List<Any?>>? = null
    var messageArg: Any? = null
    var negativeButton: Int? = null
    var positiveButton: Int? = null
    var positiveButtonActionId: Int? = null
    var negativeButtonActionId: Int? = null
    var view: View? = null
    var viewResId: Int? = null
    val viewVisibilities = arrayListOf<Any?>()
    val viewStringArgs = arrayListOf<Any?>()
    val viewIcons = arrayListOf<Pair<Int, Boolean>>()
    val viewListeners = arrayListOf<Pair<Int, Int>>()
    var cancelable = true

    /**
     * The vararg arguments are copied into a list and paired with the id, so a second call
     * replaces the earlier message instead of adding to it.
     */
    fun setMessage(messageId: Int, vararg messageArgs: Any?) {
        message = messageId to messageArgs.toList()
    }

    fun setNegativeButton(id: Int, actionId: Int?) {
        negativeButton = id
        negativeButtonActionId = actionId
    }

    fun setPositiveButton(id: Int, actionId: Int?) {
        positiveButton = id
        positiveButtonActionId = actionId
    }

    fun setHeader(id: Int, vararg headerArgs: Any?) {
        header = id to headerArgs.toList()
    }

    fun addViewIcon(id: Int, iconResId: Int) {
        viewListeners.add(id to iconResId)
    }

    fun addViewVisibility(id: Int, v: Boolean) {
        viewIcons.add(id to v)
    }
}
