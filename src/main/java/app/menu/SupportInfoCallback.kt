/*
 * Exposes MenuComponent.onSupportInfoChanged as a one-argument function reference bound to one
 * component. invoke casts its argument to City.SupportInfo, so any other type throws
 * ClassCastException, and it returns Unit.
 */
package app.menu

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.models.City

class SupportInfoCallback(
    component: MenuComponent
) : FunctionReferenceImpl(
    1,
    component,
    MenuComponent::class.java,
    "onSupportInfoChanged",
    "onSupportInfoChanged(Lua/com/soltetec/models/City\$SupportInfo;)V",
    0
), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (receiver as MenuComponent).onSupportInfoChanged(p1 as City.SupportInfo)
        return Unit
    }
}
