/*
 * Supplies a boolean flag value: get reads a flag from the qa_2 holder and returns it boxed as a
 * Boolean.
 */
package app.tracking;

import com.google.android.gms.internal.measurement.oa_2;
import com.google.android.gms.internal.measurement.pa_2;
import com.google.android.gms.internal.measurement.qa_2;

import java.util.List;

public final class BooleanFlagSupplier implements IndexedActionFunction {

    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object get() {
        List list = FlagRegistry.flags;
        ((qa_2) (pa_2) oa_2.b.a.a).getClass();
        return Boolean.valueOf(((Boolean) qa_2.a.b()).booleanValue());
    }
}
