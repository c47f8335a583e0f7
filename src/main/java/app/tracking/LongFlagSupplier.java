/*
 * Supplies a long flag read from f8_2.V, boxed as a Long.
 */
package app.tracking;

import java.util.List;

public final class LongFlagSupplier implements IndexedActionFunction {

    public static final LongFlagSupplier INSTANCE = new LongFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ((com.google.android.gms.internal.measurement.f8_2) com.google.android.gms.internal.measurement.d8_2.b.get())
                .getClass();
        // Unlike the int suppliers, the value is returned whole, with no narrowing.
        return Long.valueOf(((Long) com.google.android.gms.internal.measurement.f8_2.V.b()).longValue());
    }
}
