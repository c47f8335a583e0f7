/*
 * Restart lambda for two quiz comment composables: when invoked with a Composer, it calls back
 * into QuizCommentComposables with the captured modifier, view model and action handler. classId 0
 * selects BottomContent and any other value selects QuizCommentContent.
 */
package app.comment.quiz;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentQuizComposable implements Function2 {
    public final int classId;
    /**
     * changed keeps the flags from the original call; defaults is passed back unchanged on every
     * re-call.
     */
    public final int changed;
    public final QuizCommentComposables composables;
    public final int defaults;
    public final Modifier modifier;
    public final QuizViewModel viewModel;
    public final Function1 onAction;

    public CommentQuizComposable(QuizCommentComposables quizCommentComposables, Modifier modifier, QuizViewModel quizViewModel, Function1 function1, int i, int i2, int i3) {
        this.classId = i3;
        this.composables = quizCommentComposables;
        this.modifier = modifier;
        this.viewModel = quizViewModel;
        this.onAction = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        int i2 = this.changed;
        switch (i) {
            case 0:
                // The low bit is set on the stored flags, and updateChangedFlags then adjusts them
                // for this re-call.
                this.composables.BottomContent(this.modifier, this.viewModel, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                this.composables.QuizCommentContent(this.modifier, this.viewModel, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
