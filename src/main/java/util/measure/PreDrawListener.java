/*
 * Waits through pre-draw passes until the owner has a state, then detaches itself and resumes the
 * stored continuation with that state as a successful Result. Detaching uses the captured observer
 * while it is alive and otherwise the owner view's current observer, because a dead observer
 * throws on removal.
 */
package util.measure;

import android.view.ViewTreeObserver;

import app.scope.SuspendResultContinuation;
import scope.SuspendResultContinuationImpl;

import kotlin.Result;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public boolean resumed;
    public final SuspendResultContinuation continuation;
    public final ViewTreeObserver viewTreeObserver;
    public final ActionLambda owner;

    public PreDrawListener(ActionLambda actionLambda, ViewTreeObserver viewTreeObserver, SuspendResultContinuationImpl continuation) {
        super();
        this.owner = actionLambda;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        FieldState state = ActionLambda.readState(this.owner);
        // A null state keeps the listener attached for the next pass; returning true lets the
        // frame draw.
        if (state == null) {
            return true;
        }
        ViewTreeObserver observer = this.viewTreeObserver;
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        } else {
            ((ViewActionLambda) this.owner).view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Resume only once, even if further pre-draw passes arrive.
        if (this.resumed) {
            return true;
        }
        this.resumed = true;
        this.continuation.resumeWith(Result.constructor_impl(state));
        return true;
    }
}
