/*
 * One Function1 stands for several component callbacks: lambdaId picks the branch, instance is the
 * captured receiver, and className is an extra integer that each branch passes on or uses as an
 * index or map key. Every branch casts instance and p1 to the types it expects, so a mismatched
 * combination throws ClassCastException.
 */
package alert

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.round
import androidx.compose.ui.unit.toSize
import app.dialog.SelectAlertOut
import app.mvi.ViewLifecycleAdapter
import app.order.time.OrderTimeOut
import app.orders.share.PassengersCountViewModel
import app.rating.events.NpsViewModel
import cities.CityAdapter
import ua.com.soltetec.components.common.alert.custom.view.AlertComponent
import ua.com.soltetec.components.common.alert.select.SelectAlertComponent
import ua.com.soltetec.components.common.nps.NetPromoterScoreComponent
import ua.com.soltetec.components.orders.OrdersManagerComponent
import ua.com.soltetec.components.orders.create.tariffs.passengers.AlertPassengersCountComponent
import ua.com.soltetec.components.orders.create.time.OrderTimeComponent
import ua.com.soltetec.models.Estimate

class ComponentLambda(private val instance: Any, private val className: Int, private val lambdaId: Int) : Function1<Any?, Any?> {
    /**
     * Takes className first and a ViewLifecycleAdapter, then reorders them for the primary
     * constructor.
     */
    constructor(className: Int, instance: ViewLifecycleAdapter, lambdaId: Int) : this(instance, className, lambdaId)

    override fun invoke(p1: Any?): Any? {
        return when (lambdaId) {
            0 -> AlertComponent.wrapOnViewActionId(className, instance as AlertComponent, p1 as AlertOut)
            1 -> SelectAlertComponent.selectResult(instance as SelectAlertComponent, className, p1 as SelectAlertOut)
            2 -> NetPromoterScoreComponent.ratingViewModel(instance as NetPromoterScoreComponent, className, p1 as NpsViewModel)
            3 -> (instance as (Bitmap, Int) -> Unit).invoke(p1 as Bitmap, className)
            4 -> {
                // The cast only checks that p1 is an Int; the lookup uses className as the index
                // into cities and returns that entry's cityId.
                p1 as Int
                (instance as CityAdapter).cities.get(className).cityId
            }
            5 -> {
                val old = instance as MutableState<Map<Int, IntOffset>>
                val coordinates = p1 as LayoutCoordinates
                val size = coordinates.size.toSize()
                // For a size of 100 by 40 at offset (10, 20), the stored centre is (60, 40).
                val offset = coordinates.positionInParent()

                // centre of the element in its parent, rounded to whole pixels
                val center = Offset(size.width / 2 + offset.x, size.height / 2 + offset.y).round()

                // Copying the map and assigning a new one, instead of changing it in place, gives
                // the MutableState a different value, so its readers are notified; the entry under
                // className is added or replaced.
                val other = old.value.toMutableMap()
                other.put(className, center)
                old.value = other
                Unit
            }
            6 -> OrdersManagerComponent.isEstimateForOrderAtIndex(instance as List<*>, className, p1 as Estimate)
            7 -> AlertPassengersCountComponent.selectPassengersCount(className, instance as AlertPassengersCountComponent, p1 as PassengersCountViewModel)
            else -> OrderTimeComponent.createSelectedOutput(instance as OrderTimeComponent, className, p1 as OrderTimeOut)
        }
    }
}
