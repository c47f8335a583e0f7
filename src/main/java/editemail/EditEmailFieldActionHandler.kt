/*
 * Kind 0 replaces the view's action channel value with the received action; any other kind ignores
 * the value and calls the view's back handler.
 */
package editemail

class EditEmailFieldActionHandler(
    private val view: EditEmailFieldView2,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val action = p1 as EditEmailAction
                view.chanViewAction.update { action }
            }
            else -> view.onBack()
        }
    }
}
