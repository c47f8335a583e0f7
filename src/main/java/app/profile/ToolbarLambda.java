/*
 * Keeps the arguments of a Rides call on a UserProfileViewCompanion so Compose can re-run it
 * through invoke with a new Composer. The stored modifier, int index and event handler are passed
 * on unchanged. Only the changed mask is rebuilt: its lowest bit is set and then
 * updateChangedFlags is applied.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarLambda implements Function2 {
    public final UserProfileViewCompanion screen;
    public final Modifier modifier;
    /**
     * Passed to Rides as its second argument; this class does no bounds check on it.
     */
    public final int index;
    public final Function1 onEvent;
    public final int changedFlags;
    public final int defaultFlags;

    public ToolbarLambda(UserProfileViewCompanion screen, Modifier modifier, int index, Function1 onEvent, int changedFlags, int defaultFlags) {
        this.screen = screen;
        this.modifier = modifier;
        this.index = index;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        UserProfileViewCompanion screen = this.screen;
        Modifier modifier = this.modifier;
        int index = this.index;
        Function1 onEvent = this.onEvent;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        screen.Rides(modifier, index, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
