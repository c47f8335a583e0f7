/*
 * Runs a comment-entry quiz screen over two channels: the view model channel holds the title,
 * hint, close-button flag and typed comment, and the output channel carries the result to the
 * parent. Both lateinit channels must be assigned before onAttached, or Kotlin throws on first
 * access.
 */
package ua.com.soltetec.components.common.quiz.comment

import app.comment.quiz.Comment
import app.comment.quiz.CommentAction
import app.comment.quiz.CommentQuizDone
import app.comment.quiz.CommentQuizIdle
import app.comment.quiz.QuizInput
import app.comment.quiz.QuizOutput
import app.comment.quiz.QuizViewModel
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

class CommentQuizComponent(private val input: QuizInput) : ViewLifecycleAdapter() {
    companion object {
        /** A typed comment replaces the model's comment; other actions leave the model as it is. */
        @JvmStatic
        fun applyViewActionState(action: CommentAction, model: QuizViewModel): QuizViewModel =
            if (action is Comment) model.copy(comment = action.comment) else model
        /** Leaving the quiz gives no comment. */
        @JvmStatic
        fun clearComment(output: QuizOutput): QuizOutput = QuizOutput(null)
    }

    lateinit var chanOut: Channel2<QuizOutput>
    lateinit var chanViewModel: Channel2<QuizViewModel>

    /**
     * Copies the input's title, hint and close-button flag into the model, keeping any comment
     * already typed.
     */
    override fun onAttached() {
        chanViewModel.update {
            it.copy(
                title = input.title.toImmutable(),
                hint = input.hint?.toImmutable(),
                withCloseBtn = input.withCloseBtn
            )
        }
    }

    /**
     * Back ends the quiz with a null comment and returns true, so the back press counts as
     * handled.
     */
    override fun onBack(): Boolean {
        chanOut.update { QuizOutput(null) }
        return true
    }

    /**
     * Done sends the stored comment trimmed, so "  ok  " becomes "ok" and a blank comment becomes
     * an empty string, unlike the null that back sends; idle ends the quiz the same way back does.
     */
    fun onViewAction(action: CommentAction) {
        when (action) {
            is Comment -> chanViewModel.update { applyViewActionState(action, it) }
            is CommentQuizDone -> chanOut.update { QuizOutput(chanViewModel.value.comment.trim()) }
            is CommentQuizIdle -> onBack()
        }
    }
}
