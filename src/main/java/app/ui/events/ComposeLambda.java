/*
 * Packs one composable call and its captured arguments into a Kotlin two-argument function, so
 * Compose can run that call again with the same inputs. A constructor stores a receiver, a
 * Modifier, two payload objects, two int masks and an index. invoke casts its first argument to
 * the Composer, switches on the index, casts the stored payloads to the types the chosen method
 * expects, and calls that method on the receiver. The index must match the receiver's class; a
 * mismatch only shows as a ClassCastException when invoke runs, because nothing checks it at
 * construction.
 */
package app.ui.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import donation.DonationViewComposables;

import app.ui.sheet.PaymentLinksAlert;
import app.ui.sheet.PaymentViewModel;

import addresses.MyAddressesView2;

import app.loyalty.ui.LoyaltyProgramView2;

import java.util.List;

import app.loyalty.ui.LoyaltyState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.tripdetails.TripDetailsSections;

import app.news.ui.NewsDetailViewModel;

import chat.ui.ChatViewComposables;

import app.profile.UserProfileViewCompanion;

import components.ComponentDescriptor;

import donation.intro.DonationIntroAlertContent;

import donation.intro.IntroAlertViewModel;

import addresses2.EditAddressComposables;

import addresses2.AddressData;

import app.loyalty.AboutLoyaltyProgramViewCompanion;

import app.ui.history.LoyaltyHistoryComposables;

import app.ui.products.LoyaltyProgramStoreComposables;

import app.promo.PurchasePromoAlert;

import app.promo.PromoViewModel;

import app.ui.banner.LoyaltyProgramTaskAlertCompanion;

import app.ui.banner.LoyaltyProgramTaskViewModel;

import app.menu.news.NewsView;

import app.menu.news.NewsViewModel;

import app.news.ui.NewsDetailView;

import app.rating.events.NetPromoterScoreView;

import app.cashback.ui.CashbackView;

import app.cashback.ui.CashbackViewModel;

import app.profile.addinfo.ProfileAddInfoItems;

import app.profile.addinfo.ProfileAddInfoViewModel;

import app.rating.model.RatingInfoAlertContents;

import app.rating.model.RatingViewModel;

import app.ui.settings.BlacklistComposables;

import app.tripdetails.TripDetailsViewModel;

import chat.ui.DriverInfo;

import ua.com.soltetec.models.loyalty.LoyaltyHistory;
import ua.com.soltetec.models.loyalty.LoyaltyProduct;
import ua.com.soltetec.models.order.chat.ChatMessage;

public final class ComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 27 each name one call, and every other value falls to the
     * default branch.
     */
    public final int index;
    /**
     * Object whose composable method is called. Its runtime class must fit the cast in the branch
     * that index selects; for example, index 6 needs a MyAddressesView2.
     */
    public final Object receiver;
    /**
     * Passed through uncast as the Modifier argument in every branch.
     */
    public final Modifier modifier;
    /**
     * First payload, usually the state or data argument (a String, List, Integer, view model or
     * model item). In branch 11 it is instead cast to Function1 and passed after the Modifier.
     */
    public final Object arg1;
    /**
     * Second payload, usually the callback. It is a Function1 in most branches, a Function0 in
     * branches 16 and 26, a Function2 in branch 27, and a String in branch 4 and the default
     * branch.
     */
    public final Object arg2;
    /**
     * Mask that every branch from 1 onward ORs with 1 and runs through updateChangedFlags. Branch
     * 0 instead hands it to render unmodified as an ordinary int argument.
     */
    public final int changed;
    /**
     * Passed on as given in branches 1 onward, usually as the last argument. In branch 0 the roles
     * swap, and this is the value ORed with 1 and run through updateChangedFlags.
     */
    public final int flags;

    /**
     * Takes the payloads in field order, arg1 then arg2. When the third argument is statically a
     * Function1, Java overload resolution picks the more specific constructor below instead, and
     * that one stores it in arg2.
     */
    public ComposeLambda(Object receiver, Modifier modifier, Object arg1, Object arg2, int changed, int flags, int index) {
        this.index = index;
        this.receiver = receiver;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Fills the same fields as the other constructor, but the callback parameter comes before the
     * first payload. The callback still lands in arg2 and arg1 in arg1, so invoke reads them the
     * same way whichever constructor built the object.
     */
    public ComposeLambda(Object receiver, Modifier modifier, Function1 callback, Object arg1, int changed, int flags, int index) {
        this.index = index;
        this.receiver = receiver;
        this.modifier = modifier;
        this.arg2 = callback;
        this.arg1 = arg1;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Both arguments arrive as Object. In every branch the first must be a Composer, and the
     * second must be an Integer or the unboxing cast throws; the second value is not passed on to
     * any call.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The index selects which composable is recomposed with the stored arguments.
        switch (this.index) {
            // Unlike branches 1 onward, render gets changed as a plain int argument, and only
            // flags goes through the mask step: with flags = 4, updateChangedFlags receives 4 | 1
            // = 5. No further mask follows it, and arg1 must be an AppIconColors.
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((ComponentDescriptor) this.receiver).render(this.modifier, (AppIconColors) this.arg1, (Function1) this.arg2, this.changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                // Function2 must return an Object, so each branch returns Unit.INSTANCE, the value
                // a Kotlin caller expects from a Unit-returning lambda.
                return Unit.INSTANCE;
            }
            // Shows the pattern shared by branches 1 onward: with changed = 6, updateChangedFlags
            // receives 6 | 1 = 7. Setting the lowest bit marks this run as a forced restart of the
            // composable. arg1 stays a boxed Integer here.
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((NetPromoterScoreView) this.receiver).emojiRatingBlock(this.modifier, (Integer) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // commentContent takes the two masks first, then the Composer, Modifier, String and
            // callback. The values match the neighbouring branches; only their order differs.
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((NetPromoterScoreView) this.receiver).commentContent(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags, composer, this.modifier, (String) this.arg1, (Function1) this.arg2);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((DonationViewComposables) this.receiver).donationContent(this.modifier, (donation.DonationState) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // Both payloads are cast to String, so arg2 holds text rather than a callback. The
            // default branch makes the same call shape on a PaymentLinksAlert receiver.
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((DonationViewComposables) this.receiver).textHeader(this.modifier, (String) this.arg1, (String) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((DonationIntroAlertContent) this.receiver).alertContent(this.modifier, (IntroAlertViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // arg1 is cast to the raw List type, so its element types are not checked at this
            // cast. The same applies in branches 10, 13 and 23.
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((MyAddressesView2) this.receiver).addressList(this.modifier, (List) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((EditAddressComposables) this.receiver).editAddressContent(this.modifier, (AddressData) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramView2) this.receiver).productItem(this.modifier, (LoyaltyProduct) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramView2) this.receiver).loyaltyContent(this.modifier, (LoyaltyState) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramView2) this.receiver).productList(this.modifier, (List) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // The payloads swap places here. arg2 goes first and arg1 third, after the Modifier,
            // and both must be Function1, so this object needs two callbacks.
            case 11: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                AboutLoyaltyProgramViewCompanion aboutLoyaltyProgramViewCompanion = (AboutLoyaltyProgramViewCompanion) this.receiver;
                Modifier modifier = this.modifier;
                Function1 primaryAction = (Function1) this.arg2;
                Function1 secondaryAction = (Function1) this.arg1;
                aboutLoyaltyProgramViewCompanion.aboutContent(primaryAction, modifier, secondaryAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyHistoryComposables) this.receiver).historyItem(this.modifier, (LoyaltyHistory) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // Branches 8/14 and 10/13 make calls with matching argument types. Only the receiver
            // class the cast expects tells them apart, so swapping the index for such a pair fails
            // at the receiver cast.
            case 13: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramStoreComposables) this.receiver).productList(this.modifier, (List) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramStoreComposables) this.receiver).productItem(this.modifier, (LoyaltyProduct) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((PurchasePromoAlert) this.receiver).promoContent(this.modifier, (PromoViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // arg2 is cast to Function0, so a zero-argument callback is required here; branch 26
            // has the same requirement. An object built with a Function1 callback fails this cast
            // unless that callback also implements Function0.
            case 16: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((LoyaltyProgramTaskAlertCompanion) this.receiver).taskAlertContent(this.modifier, (LoyaltyProgramTaskViewModel) this.arg1, (Function0) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((NewsView) this.receiver).newsContent(this.modifier, (NewsViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((NewsDetailView) this.receiver).newsDetailContent(this.modifier, (NewsDetailViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((CashbackView) this.receiver).cashbackContent(this.modifier, (CashbackViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // Uses the same reordered argument list as branch 2, with both masks placed before the
            // Composer.
            case 20: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((UserProfileViewCompanion) this.receiver).profileTextItem(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags, composer, this.modifier, (String) this.arg1, (Function1) this.arg2);
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((ProfileAddInfoItems) this.receiver).addInfoContent(this.modifier, (ProfileAddInfoViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((RatingInfoAlertContents) this.receiver).ratingInfoContent(this.modifier, (RatingViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((BlacklistComposables) this.receiver).blacklistContent(this.modifier, (List) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((TripDetailsSections) this.receiver).tripDetailsContent(this.modifier, (TripDetailsViewModel) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((ChatViewComposables) this.receiver).driverInfoBlock(this.modifier, (DriverInfo) this.arg1, (Function1) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((ChatViewComposables) this.receiver).messageItem(this.modifier, (ChatMessage) this.arg1, (Function0) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // The only branch that needs a Function2 in arg2; any one-argument callback stored for
            // this index makes the cast throw.
            case 27: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((PaymentLinksAlert) this.receiver).paymentLinksContent(this.modifier, (PaymentViewModel) this.arg1, (Function2) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
            // Reached for index 28 and for any value outside 0 to 27, negatives included. An
            // out-of-range index therefore calls textHeader on a PaymentLinksAlert instead of
            // being rejected, and throws on the cast if receiver is of another class.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                ((PaymentLinksAlert) this.receiver).textHeader(this.modifier, (String) this.arg1, (String) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }
}
