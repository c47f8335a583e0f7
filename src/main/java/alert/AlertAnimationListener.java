/*
 * Animation listener that runs the stored action synchronously inside onAnimationEnd and does
 * nothing on start or repeat. Every kind value reaches the same invoke call, so kind does not
 * change the behaviour. The Animation argument is never read.
 */
package alert;

import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

public final class AlertAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Function0 action;

    public AlertAnimationListener(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Function0 function0 = this.action;
        switch (this.kind) {
            case 0:
                function0.invoke();
                return;
            case 1:
                function0.invoke();
                return;
            case 2:
                function0.invoke();
                return;
            default:
                function0.invoke();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
