/*
 * Supplies an integer flag by reading the long-valued flag f8_2.r and narrowing it to an int.
 */
package app.tracking;

import java.util.List;

public final class IntFlagSupplier implements IndexedActionFunction {

    public static final IntFlagSupplier INSTANCE = new IntFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ((com.google.android.gms.internal.measurement.f8_2) com.google.android.gms.internal.measurement.d8_2.b.get())
                .getClass();
        long longValue = ((Long) com.google.android.gms.internal.measurement.f8_2.r.b()).longValue();
        // The cast keeps only the low 32 bits, so 4294967297 becomes 1.
        return Integer.valueOf((int) longValue);
    }
}
