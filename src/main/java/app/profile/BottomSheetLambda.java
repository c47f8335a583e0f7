/*
 * Replays one of two profile screen composables with captured arguments when Compose calls invoke
 * with a Composer and a changed mask. The constructor that was used decides which one runs. The
 * one taking the Function0 before the Function1 sets kind 1 and leads to Avatar; the one taking
 * the Function1 first sets kind 0 and leads to MainContent. Both fill the same fields, so invoke
 * only has to hand onAction and onEvent out in the order each target expects.
 */
package app.profile;

import androidx.compose.material.BottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetLambda implements Function2 {
    /**
     * Fixed by the constructor, never supplied by the caller. Any value other than 0 goes to
     * Avatar.
     */
    public final int kind;
    public final UserProfileViewCompanion screen;
    public final Modifier modifier;
    public final BottomSheetState sheetState;
    public final boolean enabled;
    public final ProfileState data;
    /**
     * Holds whichever Function0 the constructor received. For kind 0 this is the back handler that
     * MainContent gets as its sixth argument.
     */
    public final Function0 onAction;
    public final Function1 onEvent;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Java picks between the two constructors by the static types of the sixth and seventh
     * arguments. Swapping a Function0 and a Function1 at the call site therefore builds the other
     * composable.
     */
    public BottomSheetLambda(UserProfileViewCompanion screen, Modifier modifier, BottomSheetState sheetState, boolean enabled, ProfileState state, Function0 onAction, Function1 onEvent, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.screen = screen;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.enabled = enabled;
        this.data = state;
        this.onAction = onAction;
        this.onEvent = onEvent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Builds the MainContent variant. onBack goes into onAction, the same field the Avatar variant
     * uses for its click.
     */
    public BottomSheetLambda(UserProfileViewCompanion screen, Modifier modifier, BottomSheetState sheetState, boolean enabled, ProfileState state, Function1 onEvent, Function0 onBack, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.screen = screen;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.enabled = enabled;
        this.data = state;
        this.onEvent = onEvent;
        this.onAction = onBack;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0:
                {
                    UserProfileViewCompanion screen = this.screen;
                    Modifier modifier = this.modifier;
                    BottomSheetState sheetState = this.sheetState;
                    boolean enable3d = this.enabled;
                    ProfileState state = this.data;
                    Function1 onEvent = this.onEvent;
                    Function0 onBack = this.onAction;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The lowest bit added to changedFlags forces MainContent to recompose rather
                    // than skip, and updateChangedFlags adjusts the rest of the mask first.
                    screen.MainContent(modifier, sheetState, enable3d, state, onEvent, onBack, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    UserProfileViewCompanion screen = this.screen;
                    Modifier modifier = this.modifier;
                    BottomSheetState sheetState = this.sheetState;
                    boolean enable3d = this.enabled;
                    ProfileState state = this.data;
                    Function0 onBack = this.onAction;
                    Function1 onEvent = this.onEvent;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Same slots as the MainContent call, but Avatar takes the click before the
                    // event handler.
                    screen.Avatar(modifier, sheetState, enable3d, state, onBack, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
