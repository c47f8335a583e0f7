/*
 * Holds the snapshot that CashbackView2 renders; the defaults give a non-loading model with no
 * items and a null status, which draws no content.
 */
package app.cashback.ui

import ua.com.soltetec.models.Cashback
import ua.com.soltetec.models.User

data class CashbackViewModel(
    val loading: Boolean = false,
    val cashback: Cashback = Cashback(emptyList(), null),
    val cashbackStatus: User.CashbackStatus? = null,
    val email: String = ""
) {
    override fun toString(): String =
        "ViewModel(loading=$loading, cashback=$cashback, cashbackStatus=$cashbackStatus, email=$email)"
}
