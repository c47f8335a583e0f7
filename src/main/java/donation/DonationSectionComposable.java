/*
 * Compose lambda that redraws one regular donation region of DonationViewComposables with the
 * captured view state, enabled flag and keyboard callback. invoke receives the Composer and an
 * Integer; it unboxes but ignores the Integer and passes the saved $changed flags instead.
 * Selector 0 renders NoneRegularDonationRegion, 1 renders PercentRegularDonationRegion, and any
 * other value renders FixedRegularDonationRegion.
 */
package donation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DonationSectionComposable implements Function2 {
    // Selects which of the regular donation regions invoke renders.
    public final int selector;
    /**
     * These are the flags from the original call. Each invoke sets bit 0 before passing them
     * through updateChangedFlags, so a saved 4, for example, becomes 5.
     */
    public final int $changed;
    public final boolean $isEnabled;
    public final Function1 $onDisableKeyboard;
    public final DonationViewComposables $ui;
    public final RegularDonations $viewState;

    public DonationSectionComposable(DonationViewComposables donationViewComposables, RegularDonations regularDonations, boolean z, Function1 function1, int i, int i2) {
        this.selector = i2;
        this.$ui = donationViewComposables;
        this.$viewState = regularDonations;
        this.$isEnabled = z;
        this.$onDisableKeyboard = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        int i2 = this.$changed;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                this.$ui.NoneRegularDonationRegion(this.$viewState, this.$isEnabled, this.$onDisableKeyboard, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer percentComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                this.$ui.PercentRegularDonationRegion(this.$viewState, this.$isEnabled, this.$onDisableKeyboard, percentComposer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                Composer fixedComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                this.$ui.FixedRegularDonationRegion(this.$viewState, this.$isEnabled, this.$onDisableKeyboard, fixedComposer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
