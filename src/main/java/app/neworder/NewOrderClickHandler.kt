/*
 * Bundles the new order screen's click and layout callbacks into one Function1. Where a branch
 * reads p0, it is the view involved. A branch does one of four things: dispatches a fixed action
 * through dispatchAction, passes an IndexedActionFunction or ConstantResultFunction to update on
 * the view's action channel, delegates to a static tooltip helper on NewOrderView, or measures a
 * view on screen to build Options for a description overlay. The loyalty branch instead fits the
 * loyalty overlay to the button and adds it to the view.
 */
package app.neworder

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import extensions.cornerRadius
import extensions.dpToPx
import app.mvi.Channel2 as ValueChan
import app.compose.shapes.Options
import app.compose.shapes.PlacementAnchor
import ua.com.soltetec.components.orders.create.NewOrderView
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.view.AppOptionsView
import ua.com.soltetec.ui.view.AppPlaceView
import ua.com.soltetec.ui.view.AppPriceView
import ua.com.soltetec.ui.view.AppTimeView

/** View callbacks of [NewOrderView]; [index] selects which one runs. */
class NewOrderClickHandler(
    @JvmField val newOrderView: NewOrderView,
    @JvmField val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(p0: Any?) {
        when (index) {
            0 -> {
                val btnLoyaltyProgram = p0 as AppButton
                val shadowHoleView = newOrderView.loyaltyPromoView
                // Nothing happens when loyaltyPromoView is null, and the button keeps its
                // elevation.
                if (shadowHoleView != null) {
                    // WRAP_CONTENT in both directions, so the overlay's size comes from the
                    // diameter and holeHeight set below.
                    shadowHoleView.setLayoutParams(FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
                    // Position is taken from the button first. Then diameter and holeHeight are
                    // set, and requestLayout plus invalidate apply both the new size and a redraw.
                    shadowHoleView.setTranslationByView(btnLoyaltyProgram)
                    val width = btnLoyaltyProgram.width.toFloat()
                    val height = btnLoyaltyProgram.height.toFloat()
                    // Traced: a 200 by 48 px button gives diameter 200 and holeHeight 48.
                    shadowHoleView.diameter = width
                    shadowHoleView.holeHeight = height
                    shadowHoleView.requestLayout()
                    shadowHoleView.invalidate()
                    newOrderView.addView(shadowHoleView)
                    // Elevation becomes dpToPx of 0 dp, which takes away the button's elevation
                    // shadow.
                    btnLoyaltyProgram.setElevation(dpToPx(newOrderView.context, 0.0f))
                }
                Unit
            }
            1 -> {
                val action = p0 as NewOrderAction
                (newOrderView.chanViewAction as ValueChan<Any>).update(ConstantResultFunction(action, 1))
                Unit
            }
            2 -> {
                // Branches 2 and 12 dispatch the same first-place action, as branches 4 and 13 do
                // for the last place, so either index of a pair can be bound.
                newOrderView.dispatchAction(OnClickFirstPlaceButton.instance)
                Unit
            }
            3 -> {
                (newOrderView.chanViewAction as ValueChan<Any>).update(IndexedActionFunction(23))
                Unit
            }
            4 -> {
                newOrderView.dispatchAction(OnClickLastPlaceButton.INSTANCE)
                Unit
            }
            5 -> {
                (newOrderView.chanViewAction as ValueChan<Any>).update(IndexedActionFunction(22))
                Unit
            }
            6 -> NewOrderView.showPriceTooltip(newOrderView, p0 as AppPriceView)
            7 -> {
                val optionsView = p0 as AppOptionsView
                var options: Options? = null
                val location = IntArray(2)
                optionsView.getLocationOnScreen(location)
                // getLocationOnScreen fills x and y in screen pixels, so the offset is absolute.
                // Traced: a view at (32, 640) sized 300 by 56 gives Offset(32, 640) and Size(300,
                // 56).
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(optionsView.width.toFloat(), optionsView.height.toFloat())
                val candidate = Options(offset, size, cornerRadius(newOrderView.context), PlacementAnchor.CENTER_BOTTOM)
                // an unmeasured view gets no description
                if (!size.isEmpty()) {
                    options = candidate
                }
                // options stays null when the width or height is not positive, so nothing is
                // dispatched and no description opens.
                if (options != null) {
                    newOrderView.dispatchAction(ShowOptionsDescription(options))
                }
                Unit
            }
            8 -> {
                // Measures the same way as the options branch, with the same corner radius and
                // CENTER_BOTTOM anchor, then ends in a time description.
                val timeView = p0 as AppTimeView
                var options: Options? = null
                val location = IntArray(2)
                timeView.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(timeView.width.toFloat(), timeView.height.toFloat())
                val candidate = Options(offset, size, cornerRadius(newOrderView.context), PlacementAnchor.CENTER_BOTTOM)
                if (!size.isEmpty()) {
                    options = candidate
                }
                if (options != null) {
                    newOrderView.dispatchAction(ShowTimeDescription(options))
                }
                Unit
            }
            9 -> {
                // Here the whole payment methods row is measured, so the description frames the
                // full layout and not a single method.
                val paymentMethods = p0 as LinearLayout
                var options: Options? = null
                val location = IntArray(2)
                paymentMethods.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(paymentMethods.width.toFloat(), paymentMethods.height.toFloat())
                val candidate = Options(offset, size, cornerRadius(newOrderView.context), PlacementAnchor.CENTER_BOTTOM)
                if (!size.isEmpty()) {
                    options = candidate
                }
                if (options != null) {
                    newOrderView.dispatchAction(ShowPaymentMethodsDescription(options))
                }
                Unit
            }
            10 -> {
                val btnMenuAddTemplate = p0 as AppButton
                var options: Options? = null
                val location = IntArray(2)
                btnMenuAddTemplate.getLocationOnScreen(location)
                val offset = Offset(location[0].toFloat(), location[1].toFloat())
                val size = Size(btnMenuAddTemplate.width.toFloat(), btnMenuAddTemplate.height.toFloat())
                // Unlike the other description branches, the radius is half the button width and
                // the anchor is END_TOP. A 48 px wide button gets radius 24, a circle when the
                // button is square.
                val candidate = Options(offset, size, btnMenuAddTemplate.width / 2.0f, PlacementAnchor.END_TOP)
                if (!size.isEmpty()) {
                    options = candidate
                }
                if (options != null) {
                    newOrderView.dispatchAction(ShowTemplateDescription(options))
                }
                Unit
            }
            11 -> NewOrderView.showStarTooltip(newOrderView, p0 as AppPlaceView)
            12 -> {
                newOrderView.dispatchAction(OnClickFirstPlaceButton.instance)
                Unit
            }
            13 -> {
                newOrderView.dispatchAction(OnClickLastPlaceButton.INSTANCE)
                Unit
            }
            14 -> {
                (newOrderView.chanViewAction as ValueChan<Any>).update(IndexedActionFunction(28))
                Unit
            }
            else -> {
                (newOrderView.chanViewAction as ValueChan<Any>).update(IndexedActionFunction(29))
                Unit
            }
        }
    }
}
