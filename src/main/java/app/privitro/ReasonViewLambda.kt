/*
 * Kind 0 wraps the received action in a constant ReasonActionLambda for chanViewAction.update;
 * other kinds call onBack and ignore p1.
 */
package app.privitro

internal class ReasonViewLambda(view: PriviTroView, private val kind: Int) : (Any) -> Unit {
    val view = view

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                view.chanViewAction.update(ReasonActionLambda(p1, 2))
            }
            else -> {
                view.onBack()
            }
        }
    }
}
