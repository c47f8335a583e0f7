/*
 * Drives NewOrderComponent with no view: the test fills its route, estimate and order-options
 * channels by hand, sends the switch action on and then off, and reads the options channel after
 * each. The product exists only on the estimate, so an equal value in the options shows the switch
 * copied it from there.
 */
package ua.com.soltetec.components.orders.create

import app.mvi.Channel2
import app.neworder.SwitchLoyaltyProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.places.Route

/** The new-order screen's loyalty switch, as its card sends it to the component. */
@RunWith(RobolectricTestRunner::class)
class NewOrderLoyaltySwitchTest {

    @Test
    fun theSwitchPutsTheEstimatesProductIntoTheOrderAndTakesItOut() {
        // The certificate's fields only need to be fixed, since the options' product is checked by
        // equality.
        val product = LoyaltyProduct("p1", null, null, 120f, "Certificate", "", LoyaltyProduct.Type.Certificate,
            LoyaltyProduct.Certificate(PromoCode.Type.PERCENT, 10.0, null, 1, 30, Currency.DEFAULT))
        // All three channels are set before the first action is sent.
        val component = NewOrderComponent().apply {
            chanRoute = Channel2(Route(), "route", null)
            chanEstimate = Channel2(Estimate(loyaltyProduct = product), "estimate", null)
            chanOrderOptions = Channel2(OrderOptions.EMPTY, "options", null)
        }

        component.onViewAction(SwitchLoyaltyProduct(true))
        assertEquals(product, component.chanOrderOptions.value.loyaltyProduct)

        // Switching off after on checks that the product is removed, not only that it was never
        // set.
        component.onViewAction(SwitchLoyaltyProduct(false))
        assertNull(component.chanOrderOptions.value.loyaltyProduct)
    }
}
