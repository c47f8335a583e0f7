/*
 * Wraps an entered confirmation code and checks that it is exactly four digits.
 */
package ua.com.soltetec.models

import androidx.annotation.Keep

@Keep
class ConfirmationCode(val value: String) {

    val isValid get() = value.isNotEmpty() && value.all { it.isDigit() } && value.length == LENGTH

    companion object {

        val LENGTH = 4

        val EMPTY = ConfirmationCode("")
    }
}
