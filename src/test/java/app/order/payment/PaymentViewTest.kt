/*
 * Checks how PaymentView.describeBonus labels a bonus payment. It shows the description alone, or
 * the description followed by the rounded hryvnia balance in brackets when the value is above
 * zero.
 */
package app.order.payment

import org.junit.Assert.assertEquals
import org.junit.Test
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.PaymentType

class PaymentViewTest {

    /**
     * Copies the empty method so that only the type and the description are set.
     */
    private val bonus = PaymentMethod.EMPTY.copy(type = PaymentType.BONUS, description = "Bonus")

    @Test
    fun bonusRowShowsTheBalanceInBracketsOnlyWhenItIsPositive() {
        // UAH rounds to whole units, so 57.5 shows as 58.
        assertEquals("Bonus (58₴)", PaymentView.describeBonus(bonus.copy(value = 57.5)))
        assertEquals("Bonus", PaymentView.describeBonus(bonus.copy(value = 0.0)))
        assertEquals("Bonus", PaymentView.describeBonus(bonus.copy(value = null)))
    }
}
