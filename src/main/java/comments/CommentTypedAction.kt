/*
 * Action that carries a text string; toString prints it as CommentTyped(text=...).
 */
package comments

import actions.Action

data class CommentTypedAction(val text: String) : Action() {
    override fun toString(): String = "CommentTyped(text=$text)"
}
