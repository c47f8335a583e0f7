/*
 * Replays one of two captured composable calls when Compose invokes it with a Composer and an
 * Integer. Index 0 calls the donation composable with a text value; any other index calls the
 * payment view with a promo code. Both receive the stored Modifier, the two flags and the click
 * action in stored order. Then come the changed bits with bit 0 set and the defaults mask. The
 * runtime Integer is unboxed but ignored.
 */
package donation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.PromoCode;

import app.order.payment.PaymentView;

public final class PromoComposeLambda implements Function2 {
    public final int switchIndex;
    public final Object receiver;
    public final Modifier modifier;
    /**
     * Typed only at use: a String for index 0 and a PromoCode otherwise, so a mismatch with the
     * index throws ClassCastException in invoke.
     */
    public final Object value;
    /**
     * Both flags are passed by position, flag1 before flag2, into the same parameter slots in
     * either call.
     */
    public final boolean flag1;
    public final boolean flag2;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The index comes last in the constructor; changedFlags must come before defaultFlags, because
     * invoke ORs 1 into the first and passes the second unchanged.
     */
    public PromoComposeLambda(Object receiver, Modifier modifier, Object value, boolean flag1, boolean flag2, Function0 onClick, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.receiver = receiver;
        this.modifier = modifier;
        this.value = value;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Integer argument is cast and unboxed only, which checks its type; the captured flags are
     * used instead of its value.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.switchIndex;
        int changed = this.changedFlags;
        Object valueArg = this.value;
        Object target = this.receiver;
        // Only index 0 is matched explicitly, so every other value, including negatives, takes the
        // payment branch.
        switch (index) {
            case 0: {
                DonationViewComposables donationViewComposables = (DonationViewComposables) target;
                Modifier modifier = this.modifier;
                String text = (String) valueArg;
                boolean firstFlag = this.flag1;
                boolean secondFlag = this.flag2;
                Function0 onClick = this.onClick;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // changed | 1 sets bit 0 so Compose runs the call instead of skipping it; captured
                // 0b0100 becomes 0b0101 before updateChangedFlags.
                donationViewComposables.c(modifier, text, firstFlag, secondFlag, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            default: {
                PaymentView paymentView = (PaymentView) target;
                Modifier modifier = this.modifier;
                PromoCode promoCode = (PromoCode) valueArg;
                boolean firstFlag = this.flag1;
                boolean secondFlag = this.flag2;
                Function0 onClick = this.onClick;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same argument shape as the donation call, with the promo code in place of the
                // text.
                paymentView.c(modifier, promoCode, firstFlag, secondFlag, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
