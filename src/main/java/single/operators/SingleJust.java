/*
 * Emits one fixed value: each subscription passes uf.c.INSTANCE to the observer's a() and then
 * calls onSuccess with the stored value.
 */
package single.operators;

import pf.r_2;
import pf.s_2;

public final class SingleJust extends r_2 {
    public final Object value;

    public SingleJust(Boolean value) {
        this.value = value;
    }

    @Override // pf.r_2
    public final void d(s_2 observer) {
        uf.c disposable = uf.c.INSTANCE;
        observer.a(disposable);
        observer.onSuccess(this.value);
    }
}
