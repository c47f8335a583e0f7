/*
 * Zero-argument click handler that sends one fixed event object to a single Function1 event sink.
 * The integer kind picks the object, so one class serves profile, account, rating, additional-info
 * and settings buttons. invoke returns Unit and passes exactly one object per call, and the lambda
 * keeps no state between calls.
 */
package app.profile;

import account.delete.DeleteAccountState;
import account.delete.MenuCloseEvent;
import app.privitro.StoppedState;
import app.profile.addinfo.ClearAnimalsAction;
import app.profile.addinfo.ClearCarAction;
import app.profile.addinfo.ClearChildrenAction;
import app.profile.addinfo.ClearDateOfBirthAction;
import app.profile.addinfo.ClearSexAction;
import app.profile.addinfo.EditAnimalsAction;
import app.profile.addinfo.EditCarAction;
import app.profile.addinfo.EditChildrenAction;
import app.profile.addinfo.EditDateOfBirthAction;
import app.profile.addinfo.EditSexAction;
import app.rating.model.OnCancel;
import app.settings.ChangeLanguageEvent;
import app.settings.ChangeOrderChatToggleEvent;
import app.settings.ChangeShowingLocationEvent;
import app.settings.ChangeShowingOrderOnLockScreenEvent;
import app.settings.ChangeThemeEvent;
import app.settings.NotificationsEvent;
import app.settings.OnCityEvent;
import app.settings.OpenDriversBlackListEvent;
import app.settings.OpenMarketEvent;
import compose.ContentState;
import editemail.SaveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventDispatchLambda implements Function0 {
    /**
     * Chosen at construction and never changed. The values 0 to 28 each select a case; any other
     * value, negative ones included, falls through to OpenMarketEvent.
     */
    public final int kind;
    /**
     * May be null only for kinds 21 and above, where invoke checks it. Kinds 0 to 20 call it
     * directly and throw NullPointerException on null.
     */
    public final Function1 onEvent;

    public EventDispatchLambda(Function1 onEvent, int kind) {
        this.kind = kind;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Read once before the switch because two kinds, 8 and 9, send this same SaveEvent
        // instance.
        SaveEvent saveEvent = SaveEvent.INSTANCE;
        int kind = this.kind;
        Function1 onEvent = this.onEvent;
        switch (kind) {
            case 0:
                {
                    onEvent.invoke(OpenProfileEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    onEvent.invoke(OnLoyaltyProgramEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    onEvent.invoke(AddPointsEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    onEvent.invoke(SocialSignInEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Kinds 4, 6 and 7 send DeleteAccountState, StoppedState and ContentState. The
                    // sink receives these objects in the same way as the event classes.
                    onEvent.invoke(DeleteAccountState.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    onEvent.invoke(MenuCloseEvent.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    onEvent.invoke(StoppedState.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    onEvent.invoke(ContentState.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Kind 9 below repeats this exact call, so the two kinds are interchangeable.
                    onEvent.invoke(saveEvent);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    onEvent.invoke(saveEvent);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Kinds 10 to 19 come in edit and clear pairs, one pair per field. Each even
                    // kind sends the Edit action and the next odd kind sends the matching Clear
                    // action, so 12 sends EditSexAction and 13 sends ClearSexAction.
                    onEvent.invoke(EditDateOfBirthAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    onEvent.invoke(ClearDateOfBirthAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    onEvent.invoke(EditSexAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    onEvent.invoke(ClearSexAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    onEvent.invoke(EditChildrenAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    onEvent.invoke(ClearChildrenAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    onEvent.invoke(EditAnimalsAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    onEvent.invoke(ClearAnimalsAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    onEvent.invoke(EditCarAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    onEvent.invoke(ClearCarAction.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    onEvent.invoke(OnCancel.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 21:
                // From kind 21 on, a null sink turns the click into a no-op that still returns
                // Unit.
                if (onEvent != null) {
                    onEvent.invoke(OnCityEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 22:
                if (onEvent != null) {
                    onEvent.invoke(ChangeShowingOrderOnLockScreenEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 23:
                if (onEvent != null) {
                    onEvent.invoke(ChangeShowingLocationEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 24:
                if (onEvent != null) {
                    onEvent.invoke(ChangeOrderChatToggleEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 25:
                if (onEvent != null) {
                    onEvent.invoke(ChangeLanguageEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 26:
                if (onEvent != null) {
                    onEvent.invoke(ChangeThemeEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 27:
                if (onEvent != null) {
                    onEvent.invoke(OpenDriversBlackListEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            case 28:
                if (onEvent != null) {
                    onEvent.invoke(NotificationsEvent.INSTANCE);
                }
                return Unit.INSTANCE;
            // Catches 29 and every other unlisted value. An out-of-range kind such as 40 therefore
            // still sends OpenMarketEvent instead of failing.
            default:
                if (onEvent != null) {
                    onEvent.invoke(OpenMarketEvent.INSTANCE);
                }
                return Unit.INSTANCE;
        }
    }
}
