/*
 * Two-argument callback that passes an ErrorResponse and a Boolean, together with the component
 * given at construction, to one of SettingsComponent's static error handlers. It returns that
 * handler's result.
 */
package app.settings;

import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;

import ua.com.soltetec.components.menu.settings.SettingsComponent;

public final class SettingsFunction2 implements Function2 {
    public final int arg$1;
    public final SettingsComponent f$0;

    public SettingsFunction2(SettingsComponent obj, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 calls onErrorResponse and any other value calls onErrorConfirmed. Both arguments are
        // cast first, so a non-null value of the wrong type throws ClassCastException.
        switch (this.arg$1) {
            case 0:
                return SettingsComponent.onErrorResponse(this.f$0, (ErrorResponse) obj, (Boolean) obj2);
            default:
                return SettingsComponent.onErrorConfirmed(this.f$0, (ErrorResponse) obj, (Boolean) obj2);
        }
    }
}
