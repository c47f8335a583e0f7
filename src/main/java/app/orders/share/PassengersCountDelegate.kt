/*
 * Adapts channel callbacks for the passengers-count dialog. Kind 0 pushes a
 * PassengersCountViewModel into the view, and every other kind forwards a ViewResult to the
 * component.
 */
package app.orders.share

import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountComponent
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountView

class PassengersCountDelegate: ((Any?) -> Unit) {
    val kind: Int
    private val receiver: Any
    constructor(receiver: Any, kind: Int) {
        this.kind = kind
        this.receiver = receiver
    }
    /**
     * Both the receiver and result casts throw ClassCastException when kind does not match the
     * receiver's type or the value sent.
     */
    override operator fun invoke(result: Any?) {
        when (this.kind) {
            0 -> {
                val receiver = this.receiver as AlertPassengersCountView
                result as PassengersCountViewModel
                receiver.bindModel(result)
            }
            else -> {
                val receiver2 = this.receiver as AlertPassengersCountComponent
                result as ViewResult
                receiver2.onViewResult(result)
            }
        }
    }
}
