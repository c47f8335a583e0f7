/*
 * Holds a phone value as one kind of editable field state.
 */
package app.compose.layout

import ua.com.soltetec.models.Phone

data class PhoneField(val phone: Phone) : FieldState() {
    override fun toString() = "PhoneNumber(phone=$phone)"
}
