/*
 * Wraps a fixed integer id and a callback into a no-argument function: each call passes one
 * singleton event, picked by the id, to onEvent and returns Unit. The id is final, so a given
 * instance always sends the same event. Helpers.rememberEventDispatcher builds instances and
 * stores them as a Compose remembered value.
 */
package app.loyalty.purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.cashback.ui.ActivateCashbackAction;
import app.cashback.ui.ChangeEmailAction;
import app.menu.news.LoadNextPage;
import app.menu.news.OnRefresh;
import app.news.ui.TryLoadAgainAction;
import app.order.payment.PaymentEventBonus;
import app.order.payment.PaymentEventPromo;
import app.payment.details.Decline;
import app.payment.details.Dismiss;
import app.check.DefaultEvent;
import app.profile.ForgetGoogleEvent;
import app.profile.HistoryEvent;
import app.profile.LogoutEvent;
import app.profile.NotificationEvent;
import app.profile.OpenAddInfoEvent;
import app.profile.PrivacyEvent;
import app.profile.PromoEvent;
import app.profile.ReferralEvent;
import app.profile.SupportEvent;
import app.promo.OnCloseAction;
import app.promo.OnConfirmAction;
import addpromo.SaveAction;

/**
 * Implements Function0 so an instance can be handed to any code that expects a no-argument Kotlin
 * lambda.
 */
public final class EventDispatcher implements Function0 {
    /**
     * Receives the chosen event. Whatever it returns is ignored.
     */
    public final Function1 onEvent;
    /**
     * Selects the event. Valid cases run from 0 to 28, and any other value, including negatives,
     * falls to the default branch.
     */
    public final int id;

    /**
     * Stores the callback and id without checks. A null onEvent only fails later, when invoke
     * runs.
     */
    public EventDispatcher(Function1 onEvent, int id) {
        this.id = id;
        this.onEvent = onEvent;
    }

    // Sends the fixed event selected by id to the callback.
    @Override
    public final Object invoke() {
        Object obj;
        // Several ids share an event: 2, 3 and 4 send OnCloseAction; 12 and 13 send
        // ChangeEmailAction; 16 and 17 send Decline; 18 and 22 send HistoryEvent; 23 and 24 send
        // SupportEvent. For example, id 22 and id 18 give the same call,
        // onEvent.invoke(HistoryEvent.INSTANCE).
        switch (this.id) {
            case 0:
                this.onEvent.invoke(OnBuy.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 1:
                this.onEvent.invoke(OnBack.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 2:
                this.onEvent.invoke(OnCloseAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 3:
                this.onEvent.invoke(OnCloseAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 4:
                this.onEvent.invoke(OnCloseAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 5:
                this.onEvent.invoke(OnConfirmAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 6:
                this.onEvent.invoke(OnRefresh.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 7:
                this.onEvent.invoke(LoadNextPage.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 8:
                this.onEvent.invoke(TryLoadAgainAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 9:
                this.onEvent.invoke(PaymentEventBonus.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 10:
                this.onEvent.invoke(PaymentEventPromo.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 11:
                this.onEvent.invoke(SaveAction.instance);
                obj = Unit.INSTANCE;
                break;
            case 12:
                this.onEvent.invoke(ChangeEmailAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 13:
                this.onEvent.invoke(ChangeEmailAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 14:
                this.onEvent.invoke(ActivateCashbackAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 15:
                this.onEvent.invoke(Dismiss.instance);
                obj = Unit.INSTANCE;
                break;
            case 16:
                this.onEvent.invoke(Decline.instance);
                obj = Unit.INSTANCE;
                break;
            case 17:
                this.onEvent.invoke(Decline.instance);
                obj = Unit.INSTANCE;
                break;
            case 18:
                this.onEvent.invoke(HistoryEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 19:
                this.onEvent.invoke(PromoEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 20:
                this.onEvent.invoke(ReferralEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 21:
                this.onEvent.invoke(LogoutEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 22:
                this.onEvent.invoke(HistoryEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 23:
                this.onEvent.invoke(SupportEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 24:
                this.onEvent.invoke(SupportEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 25:
                this.onEvent.invoke(PrivacyEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 26:
                this.onEvent.invoke(ForgetGoogleEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 27:
                this.onEvent.invoke(OpenAddInfoEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            case 28:
                this.onEvent.invoke(NotificationEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            // Catches every id outside 0 to 28, for example 29 or -1, and sends DefaultEvent
            // instead of failing.
            default:
                this.onEvent.invoke(DefaultEvent.INSTANCE);
                obj = Unit.INSTANCE;
                break;
        }
        // Always Unit.INSTANCE, since every branch assigns it after the callback returns normally.
        // If the callback throws, the exception propagates and nothing is returned.
        return obj;
    }
}
