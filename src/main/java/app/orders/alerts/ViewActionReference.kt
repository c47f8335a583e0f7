/*
 * Turns a VolunteerRegisterAlertComponent into a one-argument function, so each view action passed
 * to invoke is forwarded to that component's onViewAction.
 */
package app.orders.alerts

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.create.tariffs.info.volunteer.register.VolunteerRegisterAlertComponent

class ViewActionReference(p0: Any?) : FunctionReferenceImpl(1, p0,
    VolunteerRegisterAlertComponent::class.java
    , "onViewAction",
    "onViewAction(Lua/com/soltetec/components/orders/create/tariffs/info/volunteer/register/VolunteerRegisterAlertView\$ViewAction;)V",
    0), Function1<VolunteerRegisterViewResult, Any?> {

    /**
     * The bound receiver is cast back to the component on every call, and Unit is returned
     * whatever onViewAction does.
     */
    override fun invoke(p0: VolunteerRegisterViewResult): Any? {
        (receiver as VolunteerRegisterAlertComponent).onViewAction(p0)
        return Unit

    }

}
