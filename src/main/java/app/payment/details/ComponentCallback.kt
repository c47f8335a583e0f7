/*
 * Adapts several static component helpers into one-argument functions. The helper is picked by
 * kind, and the captured arg and intArg are passed along with the value given to invoke. Callers
 * build an instance with the captured values and hand it wherever a Function1 is expected. Each
 * invoke casts p1 to the type its kind expects, so a value of the wrong type throws
 * ClassCastException.
 */
package app.payment.details

import deleteaccount.DeleteAccountBackAction
import ua.com.soltetec.components.menu.payment.paymentdetails.PaymentDetailsComponent
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.components.orders.create.tariffs.OrderTariffsComponent
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.ProfileAddInfo
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.promo.WelcomePromoCodesByCity
import app.tariffs.TariffViewModel
import app.profile.ProfileState

class ComponentCallback(
        @JvmField val arg: Any?,
        @JvmField val intArg: Boolean,
        @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Takes the flag first, then calls the primary constructor with arg and flag in the order of
     * its fields.
     */
    constructor(flag: Boolean, arg: Any?, kind: Int) : this(arg, flag, kind)
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 to 4 each pick a named helper. Any other value, negatives included, falls to the
        // tariff helper in the else branch.
        when (kind) {
            0 -> return PaymentDetailsComponent.selectDefaultMethod(intArg, arg as PaymentDetailsComponent, p1 as PaymentMethod)
            1 -> return UserProfileComponent.updateProfileAddInfoState(arg as ProfileAddInfo.Field, intArg, p1 as ProfileState)
            // Kind 2 ignores p1 and sends DeleteAccountBackAction to the wrapped function only when intArg
            // is true.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val function = arg as Function1<Any?, Any?>
                if (intArg) function.invoke(DeleteAccountBackAction)
                return Unit
            }
            3 -> return NewOrderComponent.applyWelcomePromoCodes(intArg, arg as Estimate, p1 as WelcomePromoCodesByCity)
            4 -> return NewOrderComponent.applyOrderOptions(arg as NewOrderComponent, intArg, p1 as OrderOptions)
            else -> return OrderTariffsComponent.applyTariffViewModel(arg as OrderTariffsComponent, intArg, p1 as TariffViewModel)
        }
    }
}
