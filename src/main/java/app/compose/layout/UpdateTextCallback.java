/*
 * Binds a BlacklistItemBase and a string to a one-argument function. That function applies the
 * string to an UpdateTextFieldViewModel through UpdateTextFieldComponent, either as the field text
 * or as its error text.
 */
package app.compose.layout;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.text.UpdateTextFieldComponent;

public final class UpdateTextCallback implements Function1 {
    public final int $r8$classId;
    public final BlacklistItemBase f$0;
    public final String f$1;

    public UpdateTextCallback(BlacklistItemBase blacklistItemBase, String str, int i) {
        this.$r8$classId = i;
        this.f$0 = blacklistItemBase;
        this.f$1 = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        BlacklistItemBase blacklistItemBase = this.f$0;
        String str = this.f$1;
        UpdateTextFieldViewModel updateTextFieldViewModel = (UpdateTextFieldViewModel) obj;
        // Id 0 applies the string as text, and every other id applies it as error text. The static
        // call's result is returned as is.
        switch (i) {
            case 0:
                return UpdateTextFieldComponent.applyText(blacklistItemBase, str, updateTextFieldViewModel);
            default:
                return UpdateTextFieldComponent.applyErrorText(blacklistItemBase, str, updateTextFieldViewModel);
        }
    }
}
