/*
 * Routes FieldUpdateOut events for a captured BlacklistItemBase to one of six
 * UpdateTextFieldComponent handlers, chosen by $r8$classId. The handlers are update, save, back,
 * country code request, clear and close, and the handler's result is returned.
 */
package app.compose.layout;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.text.UpdateTextFieldComponent;

public final class UpdateTextFieldCallback implements Function1 {
    public final int $r8$classId;
    public final BlacklistItemBase f$0;

    public UpdateTextFieldCallback(BlacklistItemBase blacklistItemBase, int i) {
        this.$r8$classId = i;
        this.f$0 = blacklistItemBase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        BlacklistItemBase blacklistItemBase = this.f$0;
        // The argument is cast before dispatch, so every id needs a FieldUpdateOut or null.
        FieldUpdateOut fieldUpdateOut = (FieldUpdateOut) obj;
        // Ids 0 to 4 map one-to-one to handlers. Any id from 5 upward, or any negative id, reaches
        // onFieldClose.
        switch (i) {
            case 0:
                return UpdateTextFieldComponent.onFieldUpdate(blacklistItemBase, fieldUpdateOut);
            case 1:
                return UpdateTextFieldComponent.onFieldSave(blacklistItemBase, fieldUpdateOut);
            case 2:
                return UpdateTextFieldComponent.onFieldBack(blacklistItemBase, fieldUpdateOut);
            case 3:
                return UpdateTextFieldComponent.onCountryCodeRequest(blacklistItemBase, fieldUpdateOut);
            case 4:
                return UpdateTextFieldComponent.onFieldClear(blacklistItemBase, fieldUpdateOut);
            default:
                return UpdateTextFieldComponent.onFieldClose(blacklistItemBase, fieldUpdateOut);
        }
    }
}
