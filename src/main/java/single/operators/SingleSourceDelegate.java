/*
 * Subscribes an observer to source through a wrapper chosen by mode. Modes 0 and 1 use e_2 with
 * index 1 or 2; any other mode uses SingleOnErrorNext with value as its mapper.
 */
package single.operators;

import pf.r_2;
import pf.s_2;

import xf.e_2;

public final class SingleSourceDelegate extends r_2 {

    public final int mode;

    public final r_2 source;

    public final Object value;

    public SingleSourceDelegate(r_2 source, Object value, int mode) {
        this.mode = mode;
        this.source = source;
        this.value = value;
    }

    @Override // pf.r_2
    public final void d(s_2 observer) {
        r_2 upstream;
        switch (this.mode) {
            case 0:
                upstream = this.source;
                upstream.c(new e_2(this, observer, 1));
                return;
            case 1:
                upstream = this.source;
                upstream.c(new e_2(this, observer, 2));
                return;
            default:
                upstream = this.source;
                // This method casts value to tf.c only in this branch, so here a value of another
                // type throws ClassCastException at subscribe time.
                upstream.c(new SingleOnErrorNext(observer, (tf.c) this.value));
                return;
        }
    }
}
