/*
 * ScopedProvider that returns the Context given at construction on every get().
 */
package app.di;

import android.content.Context;

public final class InstanceProvider implements ScopedProvider {
    public final Object value;

    public InstanceProvider(Context context) {
        this.value = context;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
