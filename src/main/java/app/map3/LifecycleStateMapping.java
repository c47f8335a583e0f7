/*
 * Builds two lookup tables once, at class load, that turn enum ordinals into dense case numbers
 * for switch statements. One covers Lifecycle.Event and the other covers MapSide. Slots never
 * assigned stay 0.
 */
package app.map3;

import androidx.lifecycle.Lifecycle;

// Maps enum ordinals to the branch numbers of switch statements.
public abstract class LifecycleStateMapping {
    /**
     * Indexed by Lifecycle.Event ordinal: ON_CREATE gives 1, then ON_START, ON_RESUME, ON_PAUSE
     * and ON_STOP, up to ON_DESTROY at 6. Other events, such as ON_ANY, stay 0.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by MapSide ordinal: 1 gives 1, 0 gives 2, 2 gives 3 and 3 gives 4. MapSide needs at
     * least four constants, or the last store throws an out-of-bounds error that is not caught.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] lifecycleMapping = new int[Lifecycle.Event.values().length];
        // Each store has its own guard, so a constant missing at run time only leaves its own slot
        // at 0.
        try {
            lifecycleMapping[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            lifecycleMapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            lifecycleMapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            lifecycleMapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            lifecycleMapping[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            lifecycleMapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = lifecycleMapping;
        int[] sideMapping = new int[MapSide.values().length];
        try {
            sideMapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMapping[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sideMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = sideMapping;
    }
}
