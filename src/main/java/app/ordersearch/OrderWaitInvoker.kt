/*
 * Binds every argument of OrderWaitComponent.buildViewState except the view model and supplies
 * that model at call time, so the call fits wherever a one-argument function over
 * OrderWaitViewModel is expected. The two Ref holders are shared with the code that created them,
 * so a change made through them on either side is seen by the other. Each call builds again from
 * the same captured values.
 */
package app.ordersearch

import kotlin.jvm.internal.Ref
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.Tariff
import ua.com.soltetec.models.order.OrderOptions

class OrderWaitInvoker(
    val resultRef: Ref.ObjectRef<Unit>,
    val stateRef: Ref.ObjectRef<Unit>,
    val mode: Int,
    val orderOptions: OrderOptions?,
    val errorStatus: ErrorStatusViewModel,
    val estimate: Estimate?,
    val component: OrderWaitComponent,
    val tariff: Tariff?,
    val paymentModel: PaymentViewModel,
    val tooltipState: TariffViewModel,
    val priceDetails: PriceViewModel
) : Function1<OrderWaitViewModel, Any?> {

    /**
     * Forwards the arguments in a fixed order with the view model last and returns the result
     * untyped.
     */
    override fun invoke(p1: OrderWaitViewModel): Any? {
        return OrderWaitComponent.buildViewState(
            resultRef,
            stateRef,
            mode,
            orderOptions,
            errorStatus,
            estimate,
            component,
            tariff,
            paymentModel,
            tooltipState,
            priceDetails,
            p1
        )
    }
}
