/*
 * A single Function2 class that stands in for ten composable calls, chosen by kind. Each call
 * takes the Composer from the first argument and unboxes the second. Receiver, modifier and
 * argument are stored as Object and cast in each branch, so the caller must pair each kind with
 * the matching types or invoke throws ClassCastException. Every branch sets the low bit of
 * changedFlags, normalizes it with updateChangedFlags, and forwards defaultFlags unchanged.
 */
package app.rating.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import addresses2.EditAddressComposables;
import app.cashback.ui.CashbackView;
import app.compose.alert.AppBarScrollBox;
import app.settings.SettingsScreen;
import app.settings.SettingsViewState;
import app.ui.sheet.PaymentLinksAlert;
import app.ui.sheet.PriceDetails;
import chat.ui.ChatViewComposables;
import donation.ChargesToCardState;
import donation.DonationViewComposables;
import stories.StoriesView2;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableDispatch implements Function2 {
    public final int kind;
    public final Object receiver;
    public final Object modifier;
    public final Object argument;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order differs from field order: changedFlags, receiver, defaultFlags, modifier,
     * kind, argument. Mixing up the three int parameters still compiles but sends the wrong
     * values.
     */
    public ComposableDispatch(int changedFlags, Object receiver, int defaultFlags, Object modifier, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.modifier = modifier;
        this.argument = argument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        // Kinds: 0 NetPromoterScoreView.content, 1 AppBarScrollBox.content, 2
        // PriceDetails.content, 3 EditAddressComposables.editAddress, 4
        // CashbackView.cashbackItems, 5 SettingsScreen.SettingsContent, 6
        // ChatViewComposables.chatDisabled, 7 chatContent, 8
        // DonationViewComposables.chargesToCard.
        switch (this.kind) {
            // Kinds 0, 3 and 7 take the normalized flags right after the modifier and before the
            // argument. The other branches take the argument, then the Composer, then the flags.
            case 0:
                // Example: changedFlags 0 becomes 1 before normalization, while changedFlags 5
                // already has bit 0 set and stays 5.
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((NetPromoterScoreView) this.receiver).content((Modifier) this.modifier, changed, (Function1) this.argument, (Composer) p1, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((AppBarScrollBox) this.receiver).content((Modifier) this.modifier, (Function0) this.argument, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((PriceDetails) this.receiver).content((Modifier) this.modifier, (PaymentLinksAlert) this.argument, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((EditAddressComposables) this.receiver).editAddress((Modifier) this.modifier, changed, (Function1) this.argument, (Composer) p1, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                List list = (List) this.argument;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((CashbackView) this.receiver).cashbackItems((Modifier) this.modifier, list, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            // Here the modifier field holds a SettingsViewState, not a Modifier, so whoever builds
            // kind 5 must store the view state in that slot.
            case 5:
                Function1 function = (Function1) this.argument;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((SettingsScreen) this.receiver).SettingsContent((SettingsViewState) this.modifier, function, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 6:
                Date date = (Date) this.argument;
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((ChatViewComposables) this.receiver).chatDisabled((Modifier) this.modifier, date, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 7:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((ChatViewComposables) this.receiver).chatContent((Modifier) this.modifier, changed, (Function1) this.argument, (Composer) p1, this.defaultFlags);
                return Unit.INSTANCE;
            case 8:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((DonationViewComposables) this.receiver).chargesToCard((Modifier) this.modifier, (ChargesToCardState) this.argument, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
            // Kind 9 and any unlisted value, including negatives, land here, so an unexpected kind
            // reaches StoriesView2 rather than throwing.
            default:
                changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ((Integer) p2).intValue();
                ((StoriesView2) this.receiver).content((Modifier) this.modifier, (Function3) this.argument, (Composer) p1, changed, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
