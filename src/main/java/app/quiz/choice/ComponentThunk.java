/*
 * Wraps one of seven composable calls as a two-argument function that takes a Composer and an
 * Integer, choosing the call by kind. Kind 0 draws a quiz item on ChoiceQuizComposables, kinds 1
 * to 4 draw donation and payment pieces on DonationViewComposables, kind 5 draws the product buy
 * button, and every other kind draws the payment confirm button. Owner, value and callback are
 * stored untyped and cast only when invoke runs, so the kind given to the constructor must match
 * the objects given with it, or the casts throw ClassCastException.
 */
package app.quiz.choice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import donation.DonationViewComposables;
import donation.OneTimeDonations;
import donation.Payment2;
import app.loyalty.purchase.ProductComposables;
import app.compose.ui.PaymentComposables;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.promo.donation.RegularDonationsType;

public final class ComponentThunk implements Function2 {

    /**
     * Passed as the last constructor argument; values above 5 and negative values all go to the
     * default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object value;
    public final boolean enabled;
    /**
     * Cast to Function0 for kinds 0, 2, 3 and 4, and to Function1 for kind 1, kind 5 and the
     * default branch.
     */
    public final Function callback;
    public final int changedFlags;

    public ComponentThunk(Object owner,
                          Object value,
                          boolean enabled,
                          Function callback,
                          int changedFlags,
                          int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.enabled = enabled;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int k = this.kind;
        // The lowest bit is set in the stored flags before they go to updateChangedFlags, and this
        // one computed value is what the chosen composable receives.
        int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function callback = this.callback;
        Object value = this.value;
        Object owner = this.owner;

        switch (k) {
            case 0: {
                // Example: kind 0 with a String value and a Function0 callback calls
                // QuizItem(text, enabled, callback, composer, flags).
                String text = (String) value;
                boolean enabled = this.enabled;
                ChoiceQuizComposables composables = (ChoiceQuizComposables) owner;
                ((Integer) changed).intValue();
                composables.QuizItem(text, enabled, (Function0) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                // Kinds 1 to 4 all cast owner to DonationViewComposables, but each expects a
                // different value type: OneTimeDonations, Payment2, RegularDonationsType and then
                // String.
                OneTimeDonations donation = (OneTimeDonations) value;
                boolean enabled = this.enabled;
                DonationViewComposables composables = (DonationViewComposables) owner;
                ((Integer) changed).intValue();
                composables.OneTimeDonation(donation, enabled, (Function1) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                Payment2 payment = (Payment2) value;
                boolean enabled = this.enabled;
                DonationViewComposables composables = (DonationViewComposables) owner;
                ((Integer) changed).intValue();
                composables.SelectedPayment(payment, enabled, (Function0) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            case 3: {
                RegularDonationsType donation = (RegularDonationsType) value;
                boolean enabled = this.enabled;
                DonationViewComposables composables = (DonationViewComposables) owner;
                ((Integer) changed).intValue();
                composables.RegularDonationItem(donation, enabled, (Function0) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            case 4: {
                String text = (String) value;
                boolean enabled = this.enabled;
                DonationViewComposables composables = (DonationViewComposables) owner;
                ((Integer) changed).intValue();
                composables.PaymentTab(text, enabled, (Function0) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            case 5: {
                // Kind 5 and the default branch both take a Modifier value and a Function1
                // callback, and differ only in the owner class and the method called.
                Modifier modifier = (Modifier) value;
                boolean enabled = this.enabled;
                ProductComposables composables = (ProductComposables) owner;
                ((Integer) changed).intValue();
                composables.buyButton(modifier, enabled, (Function1) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }

            default: {
                Modifier modifier = (Modifier) value;
                boolean enabled = this.enabled;
                PaymentComposables composables = (PaymentComposables) owner;
                ((Integer) changed).intValue();
                composables.bottomConfirmButton(modifier, enabled, (Function1) callback, (Composer) composer, updatedChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
