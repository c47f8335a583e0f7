/*
 * Passes a success straight downstream, but on error asks mapper for a replacement r_2 source and
 * subscribes to it through an e_2 that ends at the same downstream. The object is itself the
 * AtomicReference that holds the current disposable, and it is the handle the downstream receives,
 * so dispose() acts on whatever disposable it holds.
 */
package single.operators;

import java.util.concurrent.atomic.AtomicReference;

import pf.r_2;
import pf.s_2;

import xf.e_2;

public final class SingleOnErrorNext extends AtomicReference implements s_2, rf.b {
    private static final long serialVersionUID = -5314538511045349925L;
    public final s_2 downstream;
    public final tf.c mapper;

    public SingleOnErrorNext(s_2 downstream, tf.c mapper) {
        this.downstream = downstream;
        this.mapper = mapper;
    }

    @Override // pf.s_2
    public final void a(rf.b disposable) {
        // Only when uf.b.d accepts the disposable does downstream get this object as its handle.
        if (uf.b.d(this, disposable)) {
            this.downstream.a(this);
        }
    }

    @Override // rf.b
    public final void dispose() {
        uf.b.a(this);
    }

    @Override // pf.s_2
    public final void onError(Throwable error) {
        s_2 observer = this.downstream;
        r_2 next;
        try {
            Object result = this.mapper.apply(error);
            // Any throw from the mapper, this check or the cast below lands in the catch, where
            // downstream gets one sf.c built from the original error and the mapper's.
            vf.d_2.a(result, "The nextFunction returned a null SingleSource.");
            next = (r_2) result;
        } catch (Throwable mapperError) {
            zc.f_2.o(mapperError);
            observer.onError(new sf.c(error, mapperError));
            return;
        }
        next.c(new e_2(this, observer, 0));
    }

    @Override // pf.s_2
    public final void onSuccess(Object value) {
        this.downstream.onSuccess(value);
    }
}
