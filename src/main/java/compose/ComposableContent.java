/*
 * Restart callback that re-invokes one of two CommentComponent composables with the arguments
 * captured at creation. Id 0 calls deleteAccountCommentContent; any other id calls bottomContent.
 * The composer arrives as the first argument. The second argument, an Integer, is unboxed but its
 * value is not used.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final int classId;
    /**
     * changed is the caller's change mask and defaults is the mask of parameters left at their
     * defaults; both are passed through to the re-run call.
     */
    public final int changed;
    public final int defaults;
    public final CommentComponent component;
    public final Modifier modifier;
    public final CommentsViewModel options;
    public final Function1 select;

    public ComposableContent(CommentComponent commentComponent, Modifier modifier, CommentsViewModel commentsViewModel, Function1 function1, int changed, int defaults, int classId) {
        this.classId = classId;
        this.component = commentComponent;
        this.modifier = modifier;
        this.options = commentsViewModel;
        this.select = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.classId;
        int defaults = this.defaults;
        int changed = this.changed;
        switch (classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the lowest bit, then updateChangedFlags adjusts the mask before
                // it goes to the composable.
                this.component.deleteAccountCommentContent(this.modifier, this.options, this.select, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                this.component.bottomContent(this.modifier, this.options, this.select, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
        }
    }
}
