/*
 * Replays one of three profile composables, each taking a Modifier, a float and a Function1
 * listener, when Compose invokes it with a Composer and a changed mask. Kind 0 calls Toolbar, kind
 * 1 calls Rating, and any other value calls LoyaltyProgramBalance. The first constructor takes
 * kind from the caller and lists the listener before the value. The second lists the value first
 * and fixes kind at 2, so it always reaches LoyaltyProgramBalance.
 */
package app.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final int kind;
    public final UserProfileViewCompanion screen;
    public final Modifier modifier;
    /**
     * Passed on unchanged. It follows the listener for Toolbar and Rating and comes before it for
     * LoyaltyProgramBalance.
     */
    public final float value;
    public final Function1 onValueChange;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Passing kind 2, or any value besides 0 and 1, also reaches LoyaltyProgramBalance, just as
     * the second constructor does.
     */
    public SliderLambda(UserProfileViewCompanion screen, Modifier modifier, Function1 onValueChange, float value, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.value = value;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public SliderLambda(UserProfileViewCompanion screen, Modifier modifier, float value, Function1 onValueChange, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.screen = screen;
        this.modifier = modifier;
        this.value = value;
        this.onValueChange = onValueChange;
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
                    Function1 onValueChange = this.onValueChange;
                    float value = this.value;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The lowest bit of the mask is set so the callee recomposes instead of
                    // skipping, and updateChangedFlags adjusts the other bits before they are
                    // passed.
                    screen.Toolbar(modifier, onValueChange, value, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    UserProfileViewCompanion screen = this.screen;
                    Modifier modifier = this.modifier;
                    Function1 onValueChange = this.onValueChange;
                    float value = this.value;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    screen.Rating(modifier, onValueChange, value, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    UserProfileViewCompanion screen = this.screen;
                    Modifier modifier = this.modifier;
                    float value = this.value;
                    Function1 onValueChange = this.onValueChange;
                    int defaultFlags = this.defaultFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Arguments follow the Kotlin parameters, where the balance comes before the
                    // listener, then composer, flags and defaults.
                    screen.LoyaltyProgramBalance(modifier, value, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
