package compose

import app.mvi.Channel2

/**
 * Case 0 updates the view's action channel with the action wrapped in an ActionMapper; otherwise
 * calls onBack.
 */
internal class ViewActionHandler(private val view: DeleteAccountCommentView, private val case: Int) :
    (Any) -> Unit {
    override fun invoke(it: Any) {
        when (case) {
            0 -> (view.chanViewAction as Channel2<Any>).update(ActionMapper(it as ViewAction, 1))
            else -> view.onBack()
        }
    }
}
