/*
 * Wraps a BaseAction as a view result; of is equivalent to the constructor.
 */
package app.check

import app.storage2.BaseAction

data class ViewResult(
    val action: BaseAction
) {
    companion object {
        fun of(action: BaseAction) = ViewResult(action)
    }
}
