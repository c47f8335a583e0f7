package app.map;

import app.anim.AnimationCallback;
import app.map.api.AnimationFinishCallback;

/**
 * Pairs an AnimationFinishCallback with an index. It declares no methods of its own.
 */
public final class IndexedTargetHolder implements AnimationCallback {
    public final int index;
    public final AnimationFinishCallback target;

    public IndexedTargetHolder(AnimationFinishCallback animationFinishCallback, int index) {
        this.index = index;
        this.target = animationFinishCallback;
    }
}
