/*
 * Zero-argument function that sends one value to callback and returns Unit. Because index is fixed
 * at construction, each instance always sends the same value. The switch maps indexes 0 to 28 onto
 * event singletons, the numbers 1 to 5 or a fresh AddAddress, and sends LoadMoreProducts for any
 * other index. Only index 26 does more than call back: it logs an analytics event first.
 */
package app.sheet;

import donation.intro.OnCancelEvent;
import donation.intro.OnMoreEvent;

import addresses.AddAddress;

import addresses2.ErrorAddressState;
import addresses2.ReadyAddressState;

import analytics.AnalyticsTracker;

import app.compose.layout.SaveAction;

import donation.OneTimeSelectPayment;
import donation.RegularSelectPayment;

import app.profile.HistoryEvent;

import stories.ButtonBack;
import stories.LoadAgain;

import app.loyalty.ui.LoadMoreChallenges;
import app.loyalty.ui.OpenHistory;
import app.loyalty.ui.OpenStore;

import app.profile.OnLoyaltyProgramEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.ui.products.LoadMoreProducts;

import app.comment.quiz.CommentQuizDone;

import app.quiz.choice.NoSelection;

import app.rating.events.Send;

import app.mapoverlay.OnStockingState;

// Passes the value selected by index to the callback.
public final class ActionDispatcher implements Function0 {

    public final int index;
    /**
     * Gets exactly one value per invoke and must accept every type this switch sends, plain
     * Integers included.
     */
    public final Function1 callback;

    public ActionDispatcher(Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override public Object invoke() {
        // Both singletons are read on every call, whatever the index, which initializes their
        // classes if they are not yet loaded.
        final var regular = RegularSelectPayment.INSTANCE;
        final var profile = SaveAction.INSTANCE;

        switch (index) {
            case 0:
                callback.invoke(AcceptEvent.instance);
                break;
            case 1:
                callback.invoke(DeclineEvent.instance);
                break;
            case 2:
                callback.invoke(OnStockingState.INSTANCE);
                break;
            case 3:
                callback.invoke(Send.INSTANCE);
                break;
            case 4:
                // Indexes 4 to 8 send the Integer index minus 3: 4 sends 1, 6 sends 3, 8 sends 5.
                callback.invoke(1);
                break;
            case 5:
                callback.invoke(2);
                break;
            case 6:
                callback.invoke(3);
                break;
            case 7:
                callback.invoke(4);
                break;
            case 8:
                callback.invoke(5);
                break;
            case 9:
                callback.invoke(NoSelection.INSTANCE);
                break;
            case 10:
                callback.invoke(CommentQuizDone.INSTANCE);
                break;
            case 11:
                callback.invoke(ButtonBack.instance);
                break;
            case 12:
                callback.invoke(LoadAgain.instance);
                break;
            case 13:
                // Indexes 13, 14 and 15 send the same SaveAction instance, so the callback cannot
                // tell which one fired.
                callback.invoke(profile);
                break;
            case 14:
                callback.invoke(profile);
                break;
            case 15:
                callback.invoke(profile);
                break;
            case 16:
                // Only index 16 sends the one-time payment choice; 17 and 18 both send the regular
                // one.
                callback.invoke(OneTimeSelectPayment.instance);
                break;
            case 17:
                callback.invoke(regular);
                break;
            case 18:
                callback.invoke(regular);
                break;
            case 19:
                callback.invoke(OnCancelEvent.INSTANCE);
                break;
            case 20:
                callback.invoke(OnMoreEvent.INSTANCE);
                break;
            case 21:
                // Unlike every other case, this builds a new AddAddress with a null argument on
                // each call, so repeated calls send distinct objects.
                callback.invoke(new AddAddress(null));
                break;
            case 22:
                callback.invoke(ReadyAddressState.INSTANCE);
                break;
            case 23:
                callback.invoke(ErrorAddressState.INSTANCE);
                break;
            case 24:
                callback.invoke(LoadMoreChallenges.INSTANCE);
                break;
            case 25:
                callback.invoke(OpenHistory.INSTANCE);
                break;
            case 26:
                // The event is logged before the callback runs, so it is recorded even if the
                // callback then throws.
                AnalyticsTracker.logEvent("loyalty_store_all_offers_click", null, "LoyaltyProgramAnalytics");
                callback.invoke(OpenStore.INSTANCE);
                break;
            case 27:
                callback.invoke(OnLoyaltyProgramEvent.INSTANCE);
                break;
            case 28:
                callback.invoke(HistoryEvent.INSTANCE);
                break;
            default:
                // Also reached by negative indexes and by 29 and above, so an index out of range
                // sends LoadMoreProducts instead of failing.
                callback.invoke(LoadMoreProducts.INSTANCE);
                break;
        }

        return Unit.INSTANCE;
    }
}
