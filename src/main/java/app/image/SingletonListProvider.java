/*
 * Function0 that wraps one SourceFactory and on each invoke returns a new single-element list of
 * it. Every mode value gives the same result, including the mode 1 that ConfigBuilder uses.
 */
package app.image;

import app.image.cache.SourceFactory;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SingletonListProvider implements Function0 {
    public final int mode;
    public final SourceFactory source;

    public SingletonListProvider(SourceFactory source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return CollectionsKt.listOf(this.source);
            case 1:
                return CollectionsKt.listOf(this.source);
            default:
                return CollectionsKt.listOf(this.source);
        }
    }
}
