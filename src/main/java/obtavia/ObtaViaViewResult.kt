/*
 * Holds one ObtaViaAction; toString prints, for example, ViewResult(action=CLOSE).
 */
package obtavia

data class ObtaViaViewResult(
    val action: ObtaViaAction
) {
    override fun toString(): String = "ViewResult(action=$action)"
}
