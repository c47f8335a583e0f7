/*
 * Builds AppPriceView in code, with no layout file, and checks its output: each amount followed by
 * the currency, a crossed-out price shown only while it differs from the total, and clicks on the
 * plus button and on the view itself each reaching their own listener.
 */
package ua.com.soltetec.ui.view

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ua.com.soltetec.client.R

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppPriceViewTest {

    @Test
    fun crossedOutPriceShowsOnlyWhileItDiffersFromTheTotal() {
        // The view is built in a context wrapped in AppThemeLight, around the plain Application
        // that Config names.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeLight)
        val view = AppPriceView(context)
        view.currency = "₴"
        view.totalPrice = "120"
        view.priceWithoutDiscount = "150"

        val price = view.findViewById<TextView>(R.id.txtPrice)
        val crossedOut = view.findViewById<TextView>(R.id.txtPriceCrossedOut)
        // The currency follows the amount in both prices.
        assertEquals("120₴", price.text.toString())
        assertEquals("150₴", crossedOut.text.toString())
        assertEquals(View.VISIBLE, crossedOut.visibility)

        // A crossed-out price equal to the total, 120 against 120, is hidden as GONE, not just
        // left empty.
        view.priceWithoutDiscount = "120"
        assertEquals(View.GONE, crossedOut.visibility)
    }

    @Test
    fun aViewBuiltInCodeTakesTipAndPriceClicks() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeLight)
        val view = AppPriceView(context)
        view.addTipsEnabled = true
        var plus = false
        var details = false
        view.setPlusClickListener { plus = true }
        view.setOnShowPriceDetailsTooltipListener { details = true }

        view.findViewById<View>(R.id.btnPlus).performClick()
        // The click goes to the whole view rather than to a child, and that is what reaches the
        // price-details listener.
        view.performClick()
        assertTrue(plus)
        assertTrue(details)
    }
}
