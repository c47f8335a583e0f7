/*
 * Update function for channels: kind 0 applies the stored action to a QuizViewModel through the
 * component.
 */
package app.comment.quiz

import ua.com.soltetec.components.common.quiz.comment.CommentQuizComponent

class ActionRouter(
    val action: CommentAction,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind) {
        0 -> CommentQuizComponent.applyViewActionState(action, p1 as QuizViewModel)
        else -> {
            // The cast only rejects input that is not an action, and the stored action then
            // replaces the value.
            p1 as CommentAction
            action
        }
    }
}
