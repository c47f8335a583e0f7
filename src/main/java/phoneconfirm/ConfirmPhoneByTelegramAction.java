/*
 * Adapts a ConfirmPhoneByTelegramComponent into one-argument callbacks chosen by selector. Each
 * one passes the argument, together with the component, to a static method and returns its result.
 * Selector 0 reduces a ConfirmPhoneViewModel on attach, 1 copies a User with input, 2 updates from
 * a ConfirmPhoneOut, and any other value resolves a saved User.
 */
package phoneconfirm;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramComponent;
import ua.com.soltetec.models.User;

public final class ConfirmPhoneByTelegramAction implements Function1 {
    public final int selector;
    public final ConfirmPhoneByTelegramComponent this$0;

    public ConfirmPhoneByTelegramAction(ConfirmPhoneByTelegramComponent confirmPhoneByTelegramComponent, int i) {
        this.selector = i;
        this.this$0 = confirmPhoneByTelegramComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        ConfirmPhoneByTelegramComponent confirmPhoneByTelegramComponent = this.this$0;
        switch (i) {
            case 0:
                // The cast in each branch must match the selector; passing a User with selector 0,
                // for example, throws ClassCastException.
                ConfirmPhoneViewModel confirmPhoneViewModel = (ConfirmPhoneViewModel) obj;
                return ConfirmPhoneByTelegramComponent.reduceOnAttached(confirmPhoneByTelegramComponent, confirmPhoneViewModel);
            case 1:
                User user = (User) obj;
                return ConfirmPhoneByTelegramComponent.copyUserWithInput(confirmPhoneByTelegramComponent, user);
            case 2:
                ConfirmPhoneOut confirmPhoneOut = (ConfirmPhoneOut) obj;
                return ConfirmPhoneByTelegramComponent.updateChangePhoneUser(confirmPhoneByTelegramComponent, confirmPhoneOut);
            default:
                User savedUser = (User) obj;
                return ConfirmPhoneByTelegramComponent.resolveSavedUser(confirmPhoneByTelegramComponent, savedUser);
        }
    }
}
