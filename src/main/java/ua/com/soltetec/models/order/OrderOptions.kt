/*
 * Holds every choice a user makes for an order (tariff, services, payment, time, promo, comment,
 * tips, passenger, delivery role, passenger count) and turns it into the order request's options
 * DTO through toDto. EMPTY is a blank default, and isEmpty tests against it. compareOptions tells
 * whether a given service list and passenger match the stored ones.
 */
package ua.com.soltetec.models.order

import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.delivery.ContactInfo

data class OrderOptions(
    var tariff: OrderTariff,
    var options: List<Option>,
    var paymentMethod: PaymentMethod,
    var googlePlayToken: String?,
    var orderTime: OrderTime,
    var promo: PromoCode?,
    var comment: OrderComment,
    var tips: Double,
    var passenger: Passenger,
    var deliveryRole: ContactInfo.Mode?,
    var passengers: Int?,
    val paymentMethodGateway: String,
    val paymentMethodMerchant: String,
    val loyaltyProduct: LoyaltyProduct? = null
) {
    companion object {
        /**
         * Blank default whose promo is PromoCode.EMPTY rather than null, so toDto sends that
         * promo's fields.
         */
        val EMPTY = OrderOptions(
            OrderTariff(),
            emptyList(),
            PaymentMethod.EMPTY,
            null,
            OrderTime(OrderTime.ETimeType.FOR_NOW),
            PromoCode.EMPTY,
            OrderComment(),
            0.toDouble(),
            Passenger.EMPTY,
            null,
            null,
            "",
            ""
        )
    }

    /**
     * Returns true only when the passenger is equal, both lists have the same size, and each
     * stored option's id appears somewhere in optionsToCompare; order is ignored.
     */
    fun compareOptions(optionsToCompare: List<Option>, passenger: Passenger): Boolean {
        if (passenger != this.passenger) return false
        if (options.size != optionsToCompare.size) return false
        for (option in options) {
            if (optionsToCompare.indexOfFirst {
                    it.id == option.id
                } == -1) {
                return false
            }
        }
        return true
    }

    /**
     * Uses data-class equality, so a change to any field, including loyaltyProduct, makes this
     * false.
     */
    val isEmpty get() = this == EMPTY

    /**
     * A porch that isn't a plain integer is sent as null; with no promo, promocodeType becomes the
     * string "null", since toString runs on a null type.
     */
    fun toDto() = CreateOrderRequest.OrderDto.OptionsDto(orderTime.time,
        tips,
        comment.porch.toIntOrNull(),
        comment.comment,
        tariff.tariff,
        tariff.tariffName,
        paymentMethod.id,
        paymentMethod.type,
        paymentMethod.description,
        paymentMethod.surcharge,
        null,
        promocodeId = promo?.id,
        promocodeValue = promo?.value ?: 0.0,
        promocodeType = promo?.type.toString().lowercase(),
        promocodeMaxValue = promo?.maxValue,
        promocodePercent = promo?.let {
            // A percent value is sent only for PERCENT promos; any other promo type, or no promo,
            // gives null.
            if (it.type == PromoCode.Type.PERCENT) it.value else null
        },
        services = options.map { it.toDto() },
        externalName = passenger.name,
        externalPhone = if (passenger.isPhoneNumberNotEmpty()) passenger.phone.fullNumberOrEmpty(false) else "",
        externalRole = when (deliveryRole) {
            // Maps the delivery role to a numeric code: recipient is 1, sender is 2, and a null
            // role gives null.
            ContactInfo.Mode.I_AM_RECIPIENT -> 1
            ContactInfo.Mode.I_AM_SENDER -> 2
            else -> null
        }, passengers = passengers)

}
