/*
 * Replays a captured composable call when Compose invokes it with a Composer and an Integer.
 * invoke picks one of nine calls by switchIndex, casts the stored receiver and argument to the
 * types that call expects, and returns Unit. The stored flags take the place of the runtime
 * Integer, which is cast and unboxed but otherwise ignored. Index 0 comes from the first
 * constructor. The second constructor serves the other indices, where intArg carries the changed
 * bits and changedFlags the defaults mask.
 */
package donation;

import androidx.compose.material.BottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.session2.ImmutableStringArgs;
import app.loyalty.ui.LoyaltyProgramView2;
import app.ui.history.LoyaltyHistoryComposables;
import app.ui.products.LoyaltyProgramStoreComposables;
import app.menu.news.NewsView;
import app.cashback.ui.CashbackView;
import app.ui.settings.BlacklistComposables;
import app.ui.components.AppGroupComponents;
import app.ui.reorder.BottomSheetHandleKt;

public final class ComposeDispatchLambda implements Function2 {
    /**
     * Selects the call in invoke: 0 to 7 each have their own case, and every other value,
     * including negatives, goes to the bottom-sheet handle call.
     */
    public final int switchIndex;
    /**
     * The object the call is made on for indices 0 to 6; for index 7 and above it is instead the
     * Modifier handed to a static call.
     */
    public final Object receiver;
    /**
     * Index 0 passes this on as the title; every other index treats it as the changed bits and
     * sets bit 0 before passing it on.
     */
    public final int intArg;
    /**
     * Second call argument: string args for index 0, a Modifier for 1 to 6, text for 7 and
     * bottom-sheet state otherwise.
     */
    public final Object arg;
    /**
     * Changed bits for index 0, with bit 0 set on use; for the other indices it is passed
     * unchanged as the last argument.
     */
    public final int changedFlags;

    /**
     * Always builds index 0, so its title and bonus-sum arguments line up with the donation call
     * in invoke.
     */
    public ComposeDispatchLambda(DonationViewComposables receiver, int title, ImmutableStringArgs bonusSums, int changedFlags) {
        this.switchIndex = 0;
        this.receiver = receiver;
        this.intArg = title;
        this.arg = bonusSums;
        this.changedFlags = changedFlags;
    }

    /**
     * The argument order differs from the field order: callers pass intArg before changedFlags and
     * the index last, so swapping the two ints would move the changed bits into the trailing
     * defaults slot.
     */
    public ComposeDispatchLambda(Object receiver, Object arg, int intArg, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.receiver = receiver;
        this.arg = arg;
        this.intArg = intArg;
        this.changedFlags = changedFlags;
    }

    /**
     * Each case casts composerArg to Composer and unboxes changedArg only, so a non-Integer second
     * argument throws ClassCastException; its value is ignored in favour of the captured flags.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.switchIndex;
        int flags = this.changedFlags;
        int intArgument = this.intArg;
        Object argument = this.arg;
        Object target = this.receiver;
        // Every case ORs 1 into the changed bits before updateChangedFlags, the lowest bit being
        // the one Compose uses to force the restarted call to run; for example, captured bits
        // 0b0110 become 0b0111.
        switch (index) {
            case 0: {
                DonationViewComposables donationViewComposables = (DonationViewComposables) target;
                ImmutableStringArgs immutableStringArgs = (ImmutableStringArgs) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only here are the int roles reversed: the title goes first and changedFlags
                // supplies the changed bits.
                donationViewComposables.p(intArgument, immutableStringArgs, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                LoyaltyProgramView2 loyaltyProgramView2 = (LoyaltyProgramView2) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // From here on, intArg supplies the changed bits and changedFlags is passed as the
                // defaults mask.
                loyaltyProgramView2.c(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 2: {
                LoyaltyHistoryComposables loyaltyHistoryComposables = (LoyaltyHistoryComposables) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                loyaltyHistoryComposables.a(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 3: {
                LoyaltyProgramStoreComposables loyaltyProgramStoreComposables = (LoyaltyProgramStoreComposables) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                loyaltyProgramStoreComposables.a(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 4: {
                NewsView newsView = (NewsView) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                newsView.a(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 5: {
                CashbackView cashbackView = (CashbackView) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                cashbackView.e(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 6: {
                BlacklistComposables blacklistComposables = (BlacklistComposables) target;
                Modifier modifier = (Modifier) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                blacklistComposables.c(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            case 7: {
                // Indices 7 and above call static functions, so the stored receiver is the
                // Modifier rather than an object to call on.
                Modifier modifier = (Modifier) target;
                String text = (String) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                AppGroupComponents.b(modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
            // Reached for 8 and for any index outside 0 to 7.
            default: {
                Modifier modifier = (Modifier) target;
                BottomSheetState state = (BottomSheetState) argument;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                BottomSheetHandleKt.a(modifier, state, composer, RecomposeScopeImplKt.updateChangedFlags(intArgument | 1), flags);
                return Unit.INSTANCE;
            }
        }
    }
}
