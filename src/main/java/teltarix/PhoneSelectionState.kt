/*
 * Selection event that carries the chosen phone and prints as CallTo(...).
 */
package teltarix

import ua.com.soltetec.models.Phone

data class PhoneSelectionState(val phone: Phone) : PhoneSelectionEvent() {
    override fun toString(): String = "CallTo(phone=$phone)"
}
