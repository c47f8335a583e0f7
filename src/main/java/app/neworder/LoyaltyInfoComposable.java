/*
 * Function2 that captures every argument of LoyaltyContentView.LoyaltyContent so the call can be
 * replayed later with only a Composer; invoke reads the stored values, takes the Composer from its
 * first argument, redraws the content and returns Unit.
 */
package app.neworder;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.loyalty.LoyaltyProduct;

public final class LoyaltyInfoComposable implements Function2 {

    public final float amount;
    public final ImmutableList colors;
    public final Modifier modifier;
    public final boolean enabled;
    public final LoyaltyContentView loyaltyContentView;
    public final LoyaltyProduct product;
    public final Function1 onAction;
    /**
     * changed and defaults are the Compose bit masks of the original call; changed is adjusted in
     * invoke, while defaults is passed through as stored.
     */
    public final int changed;
    public final int defaults;

    public LoyaltyInfoComposable(LoyaltyContentView loyaltyContentView, Modifier modifier, float amount, LoyaltyProduct product, boolean enabled, ImmutableList colors, Function1 onAction, int changed, int defaults) {
        this.loyaltyContentView = loyaltyContentView;
        this.modifier = modifier;
        this.amount = amount;
        this.product = product;
        this.enabled = enabled;
        this.colors = colors;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object intNum) {
        LoyaltyContentView loyaltyContentView = this.loyaltyContentView;
        Modifier modifier = this.modifier;
        float amount = this.amount;
        LoyaltyProduct product = this.product;
        boolean enabled = this.enabled;
        ImmutableList colors = this.colors;
        Function1 onAction = this.onAction;
        int defaults = this.defaults;
        // The second argument must be an Integer, since it is cast and unboxed, but its value is
        // not used.
        Composer composer = (Composer) composerObj;
        ((Integer) intNum).intValue();
        // changed | 1 sets the lowest bit before updateChangedFlags runs, e.g. a stored 6 becomes
        // 7; the other values go to LoyaltyContent in their captured order.
        loyaltyContentView.LoyaltyContent(modifier, amount, product, enabled, colors, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
