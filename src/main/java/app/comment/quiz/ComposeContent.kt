/*
 * Dispatches the content of a QuizCommentView. Both branches read the view's current model through
 * viewModelOf and pass owner.onBackAction as the action callback.
 */
package app.comment.quiz

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposeContent(
    val owner: QuizCommentView,
    val kind: Int,
) {
    // kind 0 receives the modifier, any other kind receives the box scope
    @Composable
    operator fun invoke(p1: Any?) {
        when (kind) {
            // p1 must be a Modifier here, or the cast throws.
            0 -> QuizCommentView.composables.BottomContent(p1 as Modifier, QuizCommentView.viewModelOf(owner), owner.onBackAction)
            else -> QuizCommentView.composables.QuizCommentContent(
                viewModel = QuizCommentView.viewModelOf(owner),
                onViewAction = owner.onBackAction,
            )
        }
    }
}
