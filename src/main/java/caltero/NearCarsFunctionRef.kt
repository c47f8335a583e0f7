/*
 * Acts as a one-argument callable reference to a NearCarsComponent handler, which kind selects.
 * The name and JVM signature passed to FunctionReferenceImpl describe the same handler that invoke
 * calls, so reflection on this reference reports that method.
 */
package caltero

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.create.nearcars.NearCarsComponent
import ua.com.soltetec.executors.ServerConnectionService

// kind 0 references onNearCarsChanged, any other kind references onDepartureChanged
class NearCarsFunctionRef(component: NearCarsComponent, val kind: Int) :
    FunctionReferenceImpl(
        1,
        component,
        NearCarsComponent::class.java,
        if (kind != 1) "onNearCarsChanged" else "onDepartureChanged",
        if (kind != 1) "onNearCarsChanged([Lua/com/soltetec/executors/ServerConnectionService\$NearCar;)V" else "onDepartureChanged(Lua/com/soltetec/executors/ServerConnectionService\$Departure;)V",
        0
    ),
    Function1<Any?, Any?> {

    /**
     * Casts the untyped channel value to the type the chosen handler expects. A value of another
     * type throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                (receiver as NearCarsComponent).onNearCarsChanged(p1 as Array<ServerConnectionService.NearCar>)
            }
            else -> {
                (receiver as NearCarsComponent).onDepartureChanged(p1 as ServerConnectionService.Departure)
            }
        }
        // Returning Unit satisfies Function1<Any?, Any?>, because the handlers return nothing.
        return Unit
    }
}
