/*
 * When invoked, removes a PreDrawListener from a view tree observer, ignoring the argument and
 * returning Unit.
 */
package util.measure;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Detaches the pre-draw listener, falling back to the view's current observer when the captured one is dead. */
public final class PreDrawCleanup implements Function1 {

    public final PreDrawListener listener;
    public final ViewTreeObserver viewTreeObserver;
    public final ActionLambda owner;

    public PreDrawCleanup(ActionLambda actionLambda, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        super();
        this.owner = actionLambda;
        this.viewTreeObserver = viewTreeObserver;
        this.listener = preDrawListener;
    }

    @Override
    public final Object invoke(Object object) {
        ViewTreeObserver observer = this.viewTreeObserver;
        // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal, so
        // the code uses the view's current observer instead of the dead captured one. The cast
        // assumes that owner is a ViewActionLambda.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this.listener);
        } else {
            ((ViewActionLambda) this.owner).view.getViewTreeObserver().removeOnPreDrawListener(this.listener);
        }
        return Unit.INSTANCE;
    }
}
