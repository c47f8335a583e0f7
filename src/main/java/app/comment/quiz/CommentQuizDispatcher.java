/*
 * One-argument function that routes to one of two CommentQuizComponent static lambdas by classId:
 * 0 passes a QuizOutput to mapToAction$lambda$8, and any other value passes a QuizViewModel to
 * mapToModel$lambda$3.
 */
package app.comment.quiz;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.quiz.comment.CommentQuizComponent;

public final class CommentQuizDispatcher implements Function1 {
    public final int classId;
    public final CommentQuizComponent component;

    public CommentQuizDispatcher(CommentQuizComponent commentQuizComponent, int i) {
        this.classId = i;
        this.component = commentQuizComponent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        CommentQuizComponent commentQuizComponent = this.component;
        // The cast must match the branch; an argument of the other type throws ClassCastException.
        switch (i) {
            case 0:
                return CommentQuizComponent.mapToAction$lambda$8(commentQuizComponent, (QuizOutput) obj);
            default:
                return CommentQuizComponent.mapToModel$lambda$3(commentQuizComponent, (QuizViewModel) obj);
        }
    }
}
