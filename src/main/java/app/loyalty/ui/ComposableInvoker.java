/*
 * Uses the same capture-and-replay shape for five composable calls: the loyalty program content,
 * the delete-account content, and three payment alert pieces (the sheet, one payment link, one
 * option item). Two constructors fix the mode: 0 for loyalty content and 1 for delete account. The
 * PaymentLinksAlert constructor takes the mode from its last parameter, so its caller decides
 * whether argument is read as a PaymentViewModel (2), a PaymentLinks.PaymentLink (3) or a String
 * label (default branch). invoke casts the shared fields back and calls the composable, passing
 * the changed mask with its lowest bit set.
 */
package app.loyalty.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import account.delete.DeleteAccountComposables;
import app.ui.sheet.PaymentLinksAlert;
import app.ui.sheet.PaymentViewModel;
import ua.com.soltetec.models.order.PaymentLinks;

public final class ComposableInvoker implements Function2 {
    public final int mode;
    public final Object target;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Typed only as kotlin.Function because it holds a Function1 in modes 0 and 1 and a Function0
     * in the payment modes; each branch casts it back.
     */
    public final Function callback;
    /**
     * Holds the loyalty state, the second Function1 for delete account, or the payment item,
     * depending on the mode.
     */
    public final Object argument;
    public final int changed;
    public final int defaults;

    public ComposableInvoker(DeleteAccountComposables deleteAccountComposables, Modifier modifier, boolean z, Function1 function1, Function1 function12, int i, int i2) {
        this.mode = 1;
        this.target = deleteAccountComposables;
        this.modifier = modifier;
        this.enabled = z;
        this.callback = function1;
        this.argument = function12;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The mode comes from i3, so this one constructor serves three payment branches; i and i2
     * become the changed and defaults masks.
     */
    public ComposableInvoker(PaymentLinksAlert paymentLinksAlert, Modifier modifier, Object obj, boolean z, Function0 function0, int i, int i2, int i3) {
        this.mode = i3;
        this.target = paymentLinksAlert;
        this.modifier = modifier;
        this.argument = obj;
        this.enabled = z;
        this.callback = function0;
        this.changed = i;
        this.defaults = i2;
    }

    public ComposableInvoker(LoyaltyProgramContentComponent loyaltyProgramContentComponent, Modifier modifier, boolean z, LoyaltyProgramState loyaltyProgramState, Function1 function1, int i, int i2) {
        this.mode = 0;
        this.target = loyaltyProgramContentComponent;
        this.modifier = modifier;
        this.enabled = z;
        this.argument = loyaltyProgramState;
        this.callback = function1;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                LoyaltyProgramContentComponent component = (LoyaltyProgramContentComponent) this.target;
                LoyaltyProgramState state = (LoyaltyProgramState) this.argument;
                Function1 function1 = (Function1) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Passes the enabled flag before the state, matching the parameter order of
                // LoyaltyProgramContent.
                component.LoyaltyProgramContent(this.modifier, this.enabled, state, function1, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                DeleteAccountComposables composables = (DeleteAccountComposables) this.target;
                Function1 function1 = (Function1) this.callback;
                Function1 function12 = (Function1) this.argument;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // DeleteAccountContent receives two callbacks: callback first, then the one kept
                // in argument, in the same order the constructor took them.
                composables.DeleteAccountContent(this.modifier, this.enabled, function1, function12, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                PaymentLinksAlert alert = (PaymentLinksAlert) this.target;
                PaymentViewModel viewModel = (PaymentViewModel) this.argument;
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // PaymentSheet, PaymentLinkItem and PaymentOptionItem share one signature apart
                // from their second parameter, so one constructor fills all three.
                alert.PaymentSheet(this.modifier, viewModel, this.enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                PaymentLinksAlert alert = (PaymentLinksAlert) this.target;
                PaymentLinks.PaymentLink link = (PaymentLinks.PaymentLink) this.argument;
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                alert.PaymentLinkItem(this.modifier, link, this.enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            // Reached for any mode other than 0 to 3, where argument must be a String.
            default: {
                PaymentLinksAlert alert = (PaymentLinksAlert) this.target;
                String label = (String) this.argument;
                Function0 function0 = (Function0) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                alert.PaymentOptionItem(this.modifier, label, this.enabled, function0, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
