/*
 * Wraps a single Action and is the value type of the comment result channel.
 */
package comments

import actions.Action

data class OrderCommentViewResult(val action: Action) {
    override fun toString(): String = "ViewResult(action=$action)"
}
