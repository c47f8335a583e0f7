/*
 * Routes channel values to a LoginComponent or a LoginView through one Function1 class, choosing
 * the handler by an integer code fixed at construction. The receiver is stored as Any, so code and
 * receiver must agree: codes 0–3 and 7 expect a LoginComponent, and 4–6 a LoginView, as
 * LoginBuilder pairs them. A mismatched receiver or a value of the wrong type throws
 * ClassCastException on invoke.
 */
package app.auth

import auth.ConfirmPhoneOut
import app.ui.events.CountriesOutput
import app.auth.phone.UserOut
import app.core3.ActivityResult2
import ua.com.soltetec.components.auth.LoginComponent
import ua.com.soltetec.components.auth.LoginView
import ua.com.soltetec.models.User

class LoginComponentRef : Function1<Any, Unit> {

    private val type: Int
    private val receiver: Any

    constructor(receiver: Any, type: Int) {
        this.type = type
        this.receiver = receiver
    }

    override operator fun invoke(v: Any) {
        // Each branch first casts v, which smart-casts it to the handler's parameter type for the
        // call below.
        when (type) {
            0 -> {
                v as User
                val component: LoginComponent = receiver as LoginComponent
                component.onUserChanged(v);
            }

            1 -> {
                v as CountriesOutput
                val component: LoginComponent = receiver as LoginComponent
                component.onSelectedCountriesOut(v);
            }

            2 -> {
                v as UserOut
                val component: LoginComponent = receiver as LoginComponent
                component.onRequestPhoneOut(v);
            }

            3 -> {
                v as ConfirmPhoneOut
                val component: LoginComponent = receiver as LoginComponent
                component.onConfirmPhoneOut(v);
            }

            4 -> {
                v as ActivityResult2
                val view: LoginView = receiver as LoginView
                view.handleLoginResult(v);
            }

            5 -> {
                v as LoginState
                val view: LoginView = receiver as LoginView
                view.bindViewModel(v);
            }

            6 -> {
                v as LoginEvent
                val view: LoginView = receiver as LoginView
                view.handleLoginAction(v);
            }

            else -> {
                // Every code not matched above, including 7 used for view actions, lands here and
                // casts to LoginEvent and LoginComponent.
                v as LoginEvent
                val component: LoginComponent = receiver as LoginComponent
                component.onViewAction(v);
            }
        }
    }
}
