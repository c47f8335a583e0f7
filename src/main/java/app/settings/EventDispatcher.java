/*
 * Kotlin no-argument callback that, when invoked, passes one fixed event or action to a Function1
 * handler. The int given at construction picks which one. The same class feeds settings, menu
 * notification, trip, chat, map and feedback objects to a handler. Every branch returns Unit after
 * the call and ignores whatever the handler returns.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.trips.ui.CancelReasonEvent;

import app.tripdetails.AddDriverToBackListAction;
import app.tripdetails.CallSupportAction;
import app.tripdetails.DeleteAction;
import app.tripdetails.ReverseAction;
import app.tripdetails.SaveOrderToTemplateAction;
import app.tripdetails.SendReportAction;
import app.tripdetails.RepeatAction;

import chat.ui.AttachAction;
import chat.ui.BackAction;
import chat.ui.CallDriverAction;
import chat.ui.InitialLoadTryAgainAction;
import chat.ui.LoadMoreAction;
import chat.ui.MenuAction;
import chat.ui.OpenDriverInfoAction;
import chat.ui.SendAction;

import app.map.ui.FilterOption;
import app.map.ui.SortOption;

import app.feedback.DefaultStep;
import app.feedback.NumberedStep;

import ui.menu.notifications.BlackListEvent;
import ui.menu.notifications.MarketEvent;
import ui.menu.notifications.LocationEvent;
import ui.menu.notifications.ProfileEvent;
import ui.menu.notifications.LockScreenEvent;

public final class EventDispatcher implements Function0 {
    /**
     * Picks the branch in invoke. Values 0 to 28 map to specific objects, and any other value,
     * whether 29 or more or negative, sends DefaultStep.
     */
    public final int arg$1;
    /**
     * Receiver of the event. Only selector 0 checks it for null; every other branch calls it
     * directly and would throw NullPointerException if it were null.
     */
    public final Function1 f$0;

    public EventDispatcher(Function1 obj, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.arg$1) {
            // Selector 0 sends the app.settings OpenMarketEvent and does nothing when no handler
            // is set. Selector 5 sends a different MarketEvent from the notifications menu
            // package.
            case 0:
                Function1 function1 = this.f$0;
                if (function1 != null) {
                    function1.invoke(OpenMarketEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(ProfileEvent.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(LocationEvent.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.f$0.invoke(LockScreenEvent.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.f$0.invoke(BlackListEvent.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.f$0.invoke(MarketEvent.INSTANCE);
                return Unit.INSTANCE;
            // Selector 6 sends a trip cancel reason event, 7 to 13 send trip detail actions, 14 to
            // 21 send chat actions, and 22 and 23 send map sort and filter options. Each of these
            // is a shared singleton instance.
            case 6:
                this.f$0.invoke(CancelReasonEvent.instance);
                return Unit.INSTANCE;
            case 7:
                this.f$0.invoke(RepeatAction.instance);
                return Unit.INSTANCE;
            case 8:
                this.f$0.invoke(SendReportAction.instance);
                return Unit.INSTANCE;
            case 9:
                this.f$0.invoke(CallSupportAction.instance);
                return Unit.INSTANCE;
            case 10:
                this.f$0.invoke(AddDriverToBackListAction.instance);
                return Unit.INSTANCE;
            case 11:
                this.f$0.invoke(SaveOrderToTemplateAction.instance);
                return Unit.INSTANCE;
            case 12:
                this.f$0.invoke(ReverseAction.instance);
                return Unit.INSTANCE;
            case 13:
                this.f$0.invoke(DeleteAction.instance);
                return Unit.INSTANCE;
            case 14:
                this.f$0.invoke(InitialLoadTryAgainAction.instance);
                return Unit.INSTANCE;
            case 15:
                this.f$0.invoke(LoadMoreAction.instance);
                return Unit.INSTANCE;
            case 16:
                this.f$0.invoke(CallDriverAction.instance);
                return Unit.INSTANCE;
            case 17:
                this.f$0.invoke(BackAction.instance);
                return Unit.INSTANCE;
            case 18:
                this.f$0.invoke(OpenDriverInfoAction.instance);
                return Unit.INSTANCE;
            case 19:
                this.f$0.invoke(MenuAction.instance);
                return Unit.INSTANCE;
            case 20:
                this.f$0.invoke(AttachAction.instance);
                return Unit.INSTANCE;
            case 21:
                this.f$0.invoke(SendAction.instance);
                return Unit.INSTANCE;
            case 22:
                this.f$0.invoke(SortOption.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.f$0.invoke(FilterOption.INSTANCE);
                return Unit.INSTANCE;
            // Selectors 24 to 28 build a new NumberedStep whose number is the selector minus 23.
            // For example, 26 gives NumberedStep(3), so each invoke passes a fresh object rather
            // than a shared one.
            case 24:
                this.f$0.invoke(new NumberedStep(1));
                return Unit.INSTANCE;
            case 25:
                this.f$0.invoke(new NumberedStep(2));
                return Unit.INSTANCE;
            case 26:
                this.f$0.invoke(new NumberedStep(3));
                return Unit.INSTANCE;
            case 27:
                this.f$0.invoke(new NumberedStep(4));
                return Unit.INSTANCE;
            case 28:
                this.f$0.invoke(new NumberedStep(5));
                return Unit.INSTANCE;
            // Reached for 29 and for any value outside 0 to 28, so an unexpected selector still
            // sends DefaultStep instead of failing.
            default:
                this.f$0.invoke(DefaultStep.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
