/*
 * Compose lambda that redraws DonationViewComposables.EnterRegularDonationValue with the captured
 * sum, text, three double bounds and click callback. The Integer given to invoke is unboxed and
 * ignored. Instead, the captured $changed, with bit 0 set, goes through updateChangedFlags.
 */
package donation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentSectionComposable implements Function2 {
    public final double $bottom;
    public final int $changed;
    public final Double $currentDonationSum;
    public final Function1 $onClick;
    public final String $text;
    public final double $top;
    public final double $value;
    public final DonationViewComposables this$0;

    /**
     * Parameters d2, d3 and d4 are stored in $top, $value and $bottom in that order, which matches
     * the argument order used in invoke.
     */
    public PaymentSectionComposable(DonationViewComposables donationViewComposables, Double d, String str, double d2, double d3, double d4, Function1 function1, int i) {
        this.this$0 = donationViewComposables;
        this.$currentDonationSum = d;
        this.$text = str;
        this.$top = d2;
        this.$value = d3;
        this.$bottom = d4;
        this.$onClick = function1;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        this.this$0.EnterRegularDonationValue(this.$currentDonationSum, this.$text, this.$top, this.$value, this.$bottom, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
