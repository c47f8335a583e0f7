/*
 * Pairs a Phone with a string; subclasses supply both values.
 */
package phoneconfirm

import ua.com.soltetec.models.Phone

abstract class PhoneInfo {
    abstract val phone: Phone

    abstract val phoneText: String
}
