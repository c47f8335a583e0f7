package payment

import donation.Payment
import ua.com.soltetec.models.PaymentMethod

/**
 * A payment method as the donation screen shows the chosen one: its type's icon and name, its
 * description and card mask (empty when it has none).
 */
internal fun PaymentMethod.toSelectedPayment(): Payment = Payment(
    id = id,
    iconId = type.iconId,
    paymentTypeResId = type.txtId,
    name = description,
    cardMask = cardMask ?: ""
)
