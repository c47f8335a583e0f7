/*
 * Action that carries the nullable id of the selected tip.
 */
package app.check

import app.storage2.BaseAction

data class Tip(val idSelected: Int?) : BaseAction()
