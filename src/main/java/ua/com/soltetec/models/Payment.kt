package ua.com.soltetec.models

/**
 * Модель данных о доступных способах оплаты и промокодах.
 * @property [paymentMethods] может не содержать способов оплаты.
 * @property [promocodes] может не содержать доступных промокодов.
 */

data class Payment(
    val paymentMethods: PaymentMethods = PaymentMethods(emptyList()),
    val promocodes: List<PromoCode> = emptyList()
)
