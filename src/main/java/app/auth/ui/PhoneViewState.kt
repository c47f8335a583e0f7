/*
 * Holds an immutable snapshot of the phone confirmation screen. As a data class, its equality and
 * copy cover all six fields.
 */
package app.auth.ui

import ua.com.soltetec.models.Phone

data class PhoneViewState(
    val phone: Phone,
    val isInProgress: Boolean,
    val isCodeError: Boolean,
    val smsOnViber: Boolean,
    val timeout: Int,
    val errorNumberExist: Boolean
) {
    /**
     * The printed name is "ViewModel", not the class name, so log output shows that label.
     */
    override fun toString(): String {
        return "ViewModel(" +
                "phone=$phone, " +
                "isInProgress=$isInProgress, " +
                "isCodeError=$isCodeError, " +
                "smsOnViber=$smsOnViber, " +
                "timeout=$timeout, " +
                "errorNumberExist=$errorNumberExist" +
                ")"
    }
}
