/*
 * Function0 that yields its one stored Pair as a single-element list; both mode branches return
 * the same list.
 */
package app.image;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class PairListProvider implements Function0 {
    public final int mode;
    public final Pair pair;

    public PairListProvider(int mode, Pair pair) {
        this.mode = mode;
        this.pair = pair;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CollectionsKt.listOf(this.pair);
            default:
                return CollectionsKt.listOf(this.pair);
        }
    }
}
