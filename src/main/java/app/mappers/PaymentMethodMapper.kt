package app.mappers

import app.payment.callbacks.PaymentItem
import ua.com.soltetec.models.PaymentMethod

/**
 * A payment method as a row of the payment picker: its type's icon and name, its description and
 * card mask (empty when it has none).
 */
fun PaymentMethod.toViewModel(): PaymentItem = PaymentItem(
    id = id,
    iconId = type.iconId,
    paymentTypeResId = type.txtId,
    name = description,
    cardMask = cardMask ?: ""
)
