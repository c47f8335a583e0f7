/*
 * An observer that takes a single upstream disposable and reports into the inherited a, while
 * cancel() tears the subscription down.
 */
package single.operators;

import pf.s_2;

public final class SingleSubscriptionQueue extends gg.c implements s_2 {
    private static final long serialVersionUID = 187782011903685568L;
    public rf.b upstream;

    @Override // pf.s_2
    public final void a(rf.b disposable) {
        // upstream is stored before a.e(this) runs, so a cancel() reached during that call already
        // finds it to dispose.
        if (uf.b.e(this.upstream, disposable)) {
            this.upstream = disposable;
            a.e(this);
        }
    }

    @Override // gg.c
    public final void cancel() {
        set(4);
        this.b_3 = null;
        this.upstream.dispose();
    }

    @Override // pf.s_2
    public final void onError(Throwable error) {
        a.onError(error);
    }

    public SingleSubscriptionQueue(mj.b downstream) {
        super(downstream);
    }
}
