/*
 * One-argument callback that hands a Settings value, along with the component given at
 * construction, to one of two static SettingsComponent handlers. It returns whatever that handler
 * returns.
 */
package app.settings;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.settings.SettingsComponent;
import ua.com.soltetec.models.settings.Settings;

public final class SettingsFunction1 implements Function1 {
    public final int arg$1;
    public final SettingsComponent f$0;

    public SettingsFunction1(SettingsComponent obj, int i) {
        this.arg$1 = i;
        this.f$0 = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 goes to onSettingsChanged and any other value to onSettingsSaved. A non-null argument
        // that is not a Settings throws ClassCastException before either handler runs.
        switch (this.arg$1) {
            case 0:
                return SettingsComponent.onSettingsChanged(this.f$0, (Settings) obj);
            default:
                return SettingsComponent.onSettingsSaved(this.f$0, (Settings) obj);
        }
    }
}
