/*
 * Moves a donation amount one step to the nearest multiple of step without passing bound, then
 * writes the formatted text plus suffix into amountState and reports it; stepDirection 0 steps
 * down, any other value up.
 */
package donation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class AmountStepper(
    private val focusManager: FocusManager,
    private val amount: Double?,
    private val step: Double,
    private val bound: Double,
    private val onValueChange: (Double?) -> Unit,
    private val suffix: String,
    private val amountState: MutableState<String>,
    private val stepDirection: Int
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        // amount must be non-null here, or !! throws.
        val value = amount!!
        // direction == 0 - down
        val newAmount = (if (stepDirection == 0) {
            // round down to the closest available amount
            val substractRemainder = (value % step)
                .takeUnless { 0.0 == it }
                ?.let { value - it }
                ?: (value - step)

            // Down with step 50: 120 gives 100 and 100 gives 50; anything under bound becomes
            // bound.
            if (substractRemainder >= bound) substractRemainder else null
        } else {
            // round up to the closest available amount
            val addRemainder = (step - (value % step))
                .takeUnless { 0.0 == it }
                ?.let { value + it }
                ?: (value + step)

            // Up with step 50: 120 and 100 both give 150; anything over bound becomes bound.
            if (addRemainder <= bound) addRemainder else null
        }) ?: bound

        // When the result equals the current amount, as at the bound, nothing is written or
        // reported.
        if (newAmount != amount) {
            amountState.value = DonationViewComposables.formatAmount(newAmount).let { text ->
                if (text.isNotEmpty()) "$text$suffix" else text
            }
            onValueChange(newAmount)
        }
    }
}
