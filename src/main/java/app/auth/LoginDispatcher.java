/*
 * Binds a LoginComponent instance to a kind number so the component can be passed, as a
 * one-argument function, to code that supplies a LoginState or an analytics properties object.
 */
package app.auth;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.auth.LoginComponent;
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics;

// Dispatches to the lambda body selected by kind.
public final class LoginDispatcher implements Function1 {
    /**
     * 0 and 1 both expect a LoginState; any other value expects PropertiesForAnalytics and calls
     * fillAnalyticsProperties.
     */
    public final int kind;
    public final LoginComponent component;

    public LoginDispatcher(LoginComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        LoginComponent component = this.component;
        switch (kind) {
            case 0:
                return LoginComponent.updateStateFromComponent(component, (LoginState) obj);
            case 1:
                return LoginComponent.refreshStateFromComponent(component, (LoginState) obj);
            default:
                return LoginComponent.fillAnalyticsProperties(component, (PropertiesForAnalytics) obj);
        }
    }
}
