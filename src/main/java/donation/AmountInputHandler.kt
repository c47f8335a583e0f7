/*
 * Handles each new text typed into a donation amount field, keeping the field text in amountState
 * and reporting the parsed amount, clamped to maxValue, through onValueChanged.
 */
package donation

import androidx.compose.runtime.MutableState
import kotlin.text.Regex

internal class AmountInputHandler(
    private val onValueChanged: (Double?) -> Unit,
    private val amountState: MutableState<String>,
    private val maxValue: Double,
    private val minValue: Double
) : (String) -> Unit {

    private val decimalSeparatorRegex = Regex("[,.]")

    override fun invoke(inputString: String) {
        // Text with a comma or dot is stored without them and not reported, so '12.5' becomes
        // '125'.
        if (decimalSeparatorRegex.containsMatchIn(inputString))
            amountState.value = decimalSeparatorRegex.replace(inputString, "")
        else {
            var amount = inputString.toDoubleOrNull()
            if (amount != null) {
                // With a maximum of 1000, '1500' is shown formatted as 1000 and 1000 is reported.
                if (amount > maxValue) {
                    amount = maxValue
                }
                else if (amount < minValue) {
                    // Keep the partial entry visible so larger amounts can still be typed.
                    amountState.value = inputString
                    onValueChanged(minValue)
                    return
                }

            }
            amountState.value = DonationViewComposables.formatAmount(amount)
            onValueChanged(amount)
        }
    }
}
