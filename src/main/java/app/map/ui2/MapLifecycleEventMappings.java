/*
 * Same table as LifecycleEventMappings: each Lifecycle.Event ordinal maps to a case number 1 to 6
 * for switch statements, ON_CREATE being 1 and ON_DESTROY 6.
 */
package app.map.ui2;

import androidx.lifecycle.Lifecycle;

public abstract class MapLifecycleEventMappings {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the runtime enum so every ordinal indexes in bounds; events without an entry,
        // such as ON_ANY, stay 0, and a missing constant's NoSuchFieldError is swallowed.
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
