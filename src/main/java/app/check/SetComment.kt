/*
 * Action that carries the check comment text as a BaseAction.
 */
package app.check

import app.storage2.BaseAction

data class SetComment(val comment: String) : BaseAction()
