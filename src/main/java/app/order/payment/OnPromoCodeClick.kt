/*
 * Payment action that carries a single promo code as its payload.
 */
package app.order.payment

import ua.com.soltetec.models.PromoCode

data class OnPromoCodeClick(val code: PromoCode) : PaymentAction()
