/*
 * Action that carries a comment; the comment factory uses BackAction("") as its default result.
 */
package comments

import actions.Action

data class BackAction(val comment: String) : Action() {
    override fun toString(): String = "Back(comment=$comment)"
}
