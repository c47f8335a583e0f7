package app.promo.welcome

import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeComponent
import ua.com.soltetec.components.promo.welcome.WelcomePromoCodeView

class ComponentFunctionAdapter(private val token: Any, private val paramCount: Int) : Function1<Any?, Unit> {

    /**
     * paramCount 0 sends a ViewModel2 to the view's bindViewModel; any other value sends a ViewResult to
     * the component. A mismatched token or value throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (paramCount) {
            0 -> {
                token as WelcomePromoCodeView
                token.bindViewModel(value as ViewModel2)
            }

            else -> {
                token as WelcomePromoCodeComponent
                token.onViewResult(value as ViewResult)
            }

        }
    }
}
