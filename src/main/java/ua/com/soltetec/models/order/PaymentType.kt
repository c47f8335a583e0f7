/*
 * Pairs each payment method with a drawable icon and a string resource for its label. Methods
 * given no label fall back to the shared placeholder string, so every constant always has both
 * ids.
 */
package ua.com.soltetec.models.order

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

import ua.com.soltetec.client.R

@Keep
enum class PaymentType(
        @DrawableRes val iconId: Int,
        @StringRes val txtId: Int = R.string.terms_tech_placeholder
) {
    CASH(R.drawable.ic_cash, R.string.ui_payment_cash),
    BONUS(R.drawable.ic_payment_bonus),
    VISA(R.drawable.ic_payment_visa, R.string.terms_tech_visa),
    MASTERCARD(R.drawable.ic_payment_mc, R.string.terms_tech_mastercard),
    BUSINESS_ACCOUNT(R.drawable.ic_payment_corporate),
    FAMILY_ACCOUNT(R.drawable.ic_cash),
    GOOGLE_PAY(R.drawable.ic_google_pay),
    APPLE_PAY(R.drawable.ic_apple_pay),
    CARD_TO_DRIVER(R.drawable.ic_pos_retminal, R.string.ui_order_details_shareOrder_cash_card_to_driver),
    ;
}
