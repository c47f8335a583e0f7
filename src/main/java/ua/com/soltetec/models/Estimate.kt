/*
 * Holds one city's price estimate, with its tariffs, payment methods, promo codes and route, and
 * resolves a user's OrderOptions against it. Nearly every method starts from getTariff, which
 * always yields some Tariff, so stale or unknown choices fall back instead of failing. Costs add
 * up as tariff cost, then option costs, then payment surcharge, then tips on routes with more than
 * one place, then discounts, and are clamped at zero. Tip stepping works on values multiplied by
 * MAX_RANK and aligns the tip-inclusive cost to the tariff's tip increment. invalidateOrderOptions
 * brings these lookups together to rebuild a consistent OrderOptions.
 */
package ua.com.soltetec.models

import app.constants.DefaultCountry
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.Option
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderTariff
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.promo.WelcomePromoCode

/**
 * Every constructor parameter has a default, so Estimate() is an empty estimate; hasEstimate tells
 * such an instance apart from a loaded one.
 */
data class Estimate(
    val orderId: Long = 0,
    val cityId: Int = 0,
    val city: String = "",
    val country: Country = DefaultCountry.ukraine,
    val currency: Currency = Currency(),
    val balance: Balance? = null,
    val defaultTariff: String = "",
    val tzOffset: Int = 0,
    val anotherTimezone: Boolean = false,
    val tariffs: List<Tariff> = emptyList(),
    val paymentMethods: PaymentMethods = PaymentMethods(emptyList()),
    val promocodes: List<PromoCode> = emptyList(),
    val welcomePromoCode: WelcomePromoCode? = null,
    val route: EstimateRoute = EstimateRoute(),
    val donations: Boolean = false,
    val token: String = "",
    val debt: Double? = null,
    val challenges: List<LoyaltyChallenge> = emptyList(),
    val loyaltyProduct: LoyaltyProduct? = null
) {

    // Scale factor so tip arithmetic is done on whole units
    private val MAX_RANK = 10000


    /**
     * Returns the selected tariff's own services whose id appears among the user's options. Cost
     * and order therefore come from the tariff, and chosen options that the tariff lacks are
     * dropped.
     */
    fun getOptions(orderOptions: OrderOptions): List<Option> {
        val tariffOptions = getTariff(orderOptions).services
        val selectedOptions = mutableListOf<Option>()
        tariffOptions.forEach {
            orderOptions.options.find { option -> option.id == it.id } ?: return@forEach
            selectedOptions.add(it)
        }
        return selectedOptions
    }

    fun getTariff(orderOptions: OrderOptions): Tariff {
        return getTariff(orderOptions.tariff.tariff)
    }

    /**
     * Fallback order is the requested id, then defaultTariff, then the first tariff, then a fresh
     * Tariff() when the list is empty.
     */
    fun getTariff(tariff: String): Tariff {
        return tariffs.find {
            it.id == tariff
        } ?: tariffs.find {
            it.id == defaultTariff
        } ?: tariffs.firstOrNull() ?: Tariff()
    }

    /**
     * Same filter as the one-argument getOptions, but matches against the given list instead of
     * orderOptions.options.
     */
    fun getOptions(orderOptions: OrderOptions, options: List<Option>): List<Option> {
        val tariffOptions = getTariff(orderOptions).services
        val selectedOptions = mutableListOf<Option>()
        tariffOptions.forEach {
            options.find { option -> option.id == it.id } ?: return@forEach
            selectedOptions.add(it)
        }
        return selectedOptions
    }

    private fun getOptionsCost(orderOptions: OrderOptions, newSelectedOptions: List<Option>?): Double {
        var cost = 0.0
        // A null list means "use the current options", whereas an empty list means no options at
        // all, giving a cost of zero.
        getOptions(orderOptions, newSelectedOptions ?: orderOptions.options).forEach {
            cost += it.cost
        }
        return if (cost > 0) cost else 0.0
    }

    private fun getOptionsCost(orderOptions: OrderOptions): Double {
        var cost = 0.0
        getOptions(orderOptions).forEach {
            cost += it.cost
        }
        return if (cost > 0) cost else 0.0
    }

    /**
     * A promo is returned only when the user has chosen one. If its id is not in promocodes, the
     * first promo usable with the chosen payment type is returned instead, and otherwise EMPTY.
     */
    fun getPromo(orderOptions: OrderOptions): PromoCode {
        orderOptions.promo?.let {
            promocodes.find { promo ->
                promo.id == it.id
            }.let { promo ->
                return promo ?: promocodes.find { promo ->
                    promo.canUsePromo(orderOptions.paymentMethod.type)
                } ?: PromoCode.EMPTY
            }
        }
        return PromoCode.EMPTY
    }

    private fun applyDiscount(
        cost: Double,
        type: PromoCode.Type,
        discount: Double,
        maxDiscount: Double?
    ): Double {
        // FIXED subtracts the value as is. PERCENT takes a share of cost capped by maxDiscount,
        // where null means no cap: for cost 200 at 15% with a cap of 25, the share is 30, so 25 is
        // used. The result can be negative, so callers clamp it.
        val promoCodeAmount = when (type) {
            PromoCode.Type.FIXED -> discount
            PromoCode.Type.PERCENT -> {
                val percentAmount = (cost * discount) / 100
                if (percentAmount < (maxDiscount ?: Double.MAX_VALUE)) {
                    percentAmount
                } else {
                    maxDiscount
                }
            }
        }
        // The when is typed Double? because of the nullable maxDiscount branch, and a null amount
        // counts as no discount.
        return cost - currency.roundPrice(promoCodeAmount ?: 0.0)
    }

    private fun getMaxTips(orderOptions: OrderOptions) = getTariff(orderOptions).estimate.maxTips

    private fun getMinTips(orderOptions: OrderOptions) = getTariff(orderOptions).estimate.minTips

    /**
     * Remainder of the tip-inclusive cost against the tip step, both scaled. For cost 123.5 and
     * step 5, 1235000 % 50000 = 35000, which is 3.5 above the last multiple. A zero step yields
     * NaN.
     */
    private fun getMod(orderOptions: OrderOptions): Double {
        return (getCostWithoutPromo(orderOptions) * MAX_RANK) % getTipsInc(orderOptions)
    }

    private fun getTipsInc(orderOptions: OrderOptions) = getTariff(orderOptions).estimate.tipsInc * MAX_RANK

    /**
     * Default-constructed estimates fail this check because cityId is 0 and city is empty.
     */
    val hasEstimate: Boolean
        get() = cityId != 0 && city.isNotEmpty()

    fun getCost(
        orderOptions: OrderOptions,
        newOrderOptions: List<Option>? = null,
        welcomePromoCode: WelcomePromoCode? = null,
        activeOrder: Order? = null
    ): Double {
        // newOrderOptions replaces the user's options only for the option-cost part; the tariff
        // and everything else still come from orderOptions.
        var cost = getTariff(orderOptions).estimate.cost + getOptionsCost(orderOptions, newOrderOptions)
        // The surcharge applies only when a payment method is set and has one, and the sum is
        // rounded in that method's currency.
        orderOptions.paymentMethod.takeIf { it.isNotEmpty() }?.let {
            it.surcharge?.let { surcharge ->
                cost = it.valueCurrency.roundPrice(cost + surcharge.toDouble())
            }
        }
        cost += activeOrder?.idleCost ?: 0.0
        // Tips and promo discounts apply only when the route has more than one place; isMinPrice
        // is the complement of this check.
        if (route.placesCount > 1) {
            cost += orderOptions.tips
            cost = when {
                // This is the welcomePromoCode parameter, which shadows the property. When it is
                // given, it takes precedence over the user's regular promo.
                welcomePromoCode != null -> applyDiscount(
                    cost,
                    welcomePromoCode.type,
                    welcomePromoCode.value,
                    welcomePromoCode.maxValue
                )
                else -> getPromo(orderOptions).takeIf { it.isNotEmpty() }?.let {
                    applyDiscount(cost, it.type, it.value, it.maxValue)
                } ?: cost
            }
        }
        // The loyalty certificate discount applies after any promo and regardless of place count.
        // Example: 120 + surcharge 5 + tips 10 = 135, and then 10% promo removes roundPrice(13.5).
        orderOptions.loyaltyProduct?.certificate?.let {
            cost = applyDiscount(cost, it.type, it.value, it.maxValue)
        }
        return if (cost > 0) cost else 0.0
    }

    /**
     * Mirrors getCost without idle cost or any discount. getMod relies on this value, so tip
     * alignment is measured against the undiscounted total.
     */
    fun getCostWithoutPromo(orderOptions: OrderOptions): Double {
        var cost = getTariff(orderOptions).estimate.cost + getOptionsCost(orderOptions)
        orderOptions.paymentMethod.takeIf { it.isNotEmpty() }?.let {
            it.surcharge?.let { surcharge ->
                cost = it.valueCurrency.roundPrice(cost + surcharge.toDouble())
            }
        }
        if (route.placesCount > 1) {
            cost += orderOptions.tips
        }
        return if (cost > 0) cost else 0.0
    }

    /**
     * Returns null when the selected tariff names no surge tariff in this estimate.
     */
    fun getSurgeCost(orderOptions: OrderOptions, withPromo: Boolean = true): Double? {
        val surgeTariff = getSurgeTariff(orderOptions) ?: return null

        // Base cost comes from the surge tariff, but option costs are priced from the currently
        // selected tariff's services.
        var cost = surgeTariff.estimate.cost + getOptionsCost(orderOptions)
        orderOptions.paymentMethod.takeIf { it.isNotEmpty() }?.let {
            it.surcharge?.let { surcharge ->
                cost = it.valueCurrency.roundPrice(cost + surcharge.toDouble())
            }
        }
        if (route.placesCount > 1) {
            // Uses the surge tariff's estimated tips rather than the user's tips.
            cost += surgeTariff.estimate.tips
            if (withPromo) {
                cost = when {
                    // Unlike getCost, this reads the welcomePromoCode property; withPromo=false
                    // skips both this and the certificate discount.
                    welcomePromoCode != null -> applyDiscount(
                        cost,
                        welcomePromoCode.type,
                        welcomePromoCode.value,
                        welcomePromoCode.maxValue
                    )
                    else -> getPromo(orderOptions).takeIf { it.isNotEmpty() }?.let {
                        applyDiscount(cost, it.type, it.value, it.maxValue)
                    } ?: cost
                }
            }
        }
        if (withPromo) {
            orderOptions.loyaltyProduct?.certificate?.let {
                cost = applyDiscount(cost, it.type, it.value, it.maxValue)
            }
        }
        return if (cost > 0) cost else 0.0
    }

    fun isMinPrice() = route.placesCount < 2

    /**
     * The specific-time entry carries the user's chosen time only when that type is already
     * selected. The filter drops presets shorter than the tariff's minimum lead time but always
     * keeps the specific-time entry, so the list is never empty.
     */
    fun getAvailableOrderTimes(orderOptions: OrderOptions): List<OrderTime> {
        val specificTime = OrderTime(
            OrderTime.ETimeType.SPECIFIC_TIME,
            tzOffset,
            if (orderOptions.orderTime.type == OrderTime.ETimeType.SPECIFIC_TIME) {
                orderOptions.orderTime.specificTime
            } else null
        )
        return listOf(
            OrderTime(OrderTime.ETimeType.FOR_NOW, tzOffset),
            OrderTime(OrderTime.ETimeType.FIFTEEN_MINS, tzOffset),
            OrderTime(OrderTime.ETimeType.THIRTY_MINS, tzOffset),
            OrderTime(OrderTime.ETimeType.SIXTY_MINS, tzOffset),
            specificTime
        ).filter {
            it.type.timeDelayMinutes >= getTariff(orderOptions).details.minTime ||
                it.type == OrderTime.ETimeType.SPECIFIC_TIME
        }
    }

    fun getOrderTime(orderOptions: OrderOptions): OrderTime {
        val availableOrderTimes = getAvailableOrderTimes(orderOptions)
        // If the user's type was filtered out, this falls back to the first remaining entry, which
        // makes first() safe here.
        return availableOrderTimes.findLast { it.type == orderOptions.orderTime.type }
            ?: availableOrderTimes.first()
    }

    /**
     * A tariff counts as high demand when its own estimate carries a nonzero tip amount.
     */
    fun isHighDemand(orderOptions: OrderOptions) = getTariff(orderOptions).estimate.tips != 0.0

    fun getSurgeTariff(orderOptions: OrderOptions) = tariffs.find { it.id == getTariff(orderOptions).estimate.surgeId }

    /**
     * Fallback order is the same id, then the method flagged default, then the first CASH method,
     * then the first method, then EMPTY.
     */
    fun getPaymentMethod(orderOptions: OrderOptions) = paymentMethods.methods.find {
        it.id == orderOptions.paymentMethod.id
    } ?: paymentMethods.methods.find {
        it.default
    } ?: paymentMethods.methods.find {
        it.type == PaymentType.CASH
    } ?: paymentMethods.methods.firstOrNull() ?: PaymentMethod.EMPTY

    /**
     * An id missing from this estimate's methods counts as new; the promo check below works the
     * same way on ids.
     */
    fun isNewPaymentMethod(newPayment: PaymentMethod): Boolean {
        return paymentMethods.methods.find {
            it.id == newPayment.id
        } == null
    }

    fun isNewPromoCode(newPromo: PromoCode): Boolean {
        return promocodes.find {
            it.id == newPromo.id
        } == null
    }

    /**
     * A zero step disables stepping. Otherwise one more step is allowed while tips plus the step
     * stay within maxTips; for example, tips 0, step 5 and max 20 give 50000 <= 200000.
     */
    fun isAddTipsEnabled(orderOptions: OrderOptions): Boolean {
        val tips = orderOptions.tips * MAX_RANK
        val currentMaxTips = getMaxTips(orderOptions) * MAX_RANK
        val mod = getMod(orderOptions)
        val inc = getTipsInc(orderOptions)
        if (inc == 0.0) return false
        if (tips == 0.0 && mod == 0.0 && mod > currentMaxTips) {
            return false
        }
        return tips + inc <= currentMaxTips
    }

    /**
     * Reducing a tip that is positive but below one step is always allowed, and addTips/removeTips
     * then reset it to zero. From zero tips, reducing is allowed when rounding down by mod stays
     * within minTips: min -10 and mod 3.5 gives 35000 < 100000.
     */
    fun isRemoveTipsEnabled(orderOptions: OrderOptions): Boolean {
        val tips = orderOptions.tips * MAX_RANK
        val currentMinTips = getMinTips(orderOptions) * MAX_RANK
        val mod = getMod(orderOptions)
        val inc = getTipsInc(orderOptions)
        if (inc == 0.0) return false
        if (tips > 0 && tips < inc) {
            return true
        }
        if (tips == 0.0 && mod == 0.0 && currentMinTips >= -inc) {
            return false
        }
        if (tips == 0.0 && mod < -currentMinTips) {
            return true
        }
        return tips - inc >= currentMinTips
    }

    /**
     * Returns the new tip value, not a delta. It raises tips so the total reaches the next step
     * multiple: tips 0 on cost 123.5 with step 5 gives (50000-35000)/10000 = 1.5. A negative tip
     * within one step of zero becomes 0.
     */
    fun addTips(orderOptions: OrderOptions): Double {
        val tips = orderOptions.tips * MAX_RANK
        val inc = getTipsInc(orderOptions)
        val mod = getMod(orderOptions)
        var tipsInc = 0.0
        if (!(tips < 0 && tips > -inc)) {
            tipsInc += inc - mod + tips
        }
        return tipsInc / MAX_RANK
    }

    /**
     * Lowers tips so the total drops to the previous step multiple, or by a full step when already
     * aligned: cost 123.5 gives -3.5. A positive tip below one step becomes 0.
     */
    fun removeTips(orderOptions: OrderOptions): Double {
        val tips = orderOptions.tips * MAX_RANK
        val inc = getTipsInc(orderOptions)
        val mod = getMod(orderOptions)
        var tipsDec = 0.0
        if (!(tips > 0 && tips < inc)) {
            tipsDec += tips - if (mod != 0.0) mod else inc
        }
        return tipsDec / MAX_RANK
    }

    fun defaultCost(orderOptions: OrderOptions): Double {
        val cost = 0 + getTariff(orderOptions).estimate.cost
        return if (cost > 0) cost else 0.0
    }

    fun invalidateOrderOptions(
        orderOptions: OrderOptions,
        invalidateTips: Boolean = false,
        invalidateOrderTime: Boolean = false,
        invalidatePaymentMethod: Boolean = false,
        invalidateLoyaltyProduct: Boolean = false
    ): OrderOptions {
        // Storing the resolved tariff replaces an unknown or stale tariff id with the fallback
        // from getTariff.
        val tariff = OrderTariff(getTariff(orderOptions).id, getTariff(orderOptions).name)
        val orderTime =
            if (invalidateOrderTime) getAvailableOrderTimes(orderOptions).first() else getOrderTime(
                orderOptions
            )
        // The promo is re-resolved only when one was chosen, and the result may be EMPTY.
        val promoCode = orderOptions.promo?.let { getPromo(orderOptions) }
        val paymentMethod =
            if (invalidatePaymentMethod) PaymentMethod.EMPTY else getPaymentMethod(orderOptions)
        val newOptions = getOptions(orderOptions)
        // invalidateTips resets tips to the tariff's estimated tips, not to zero.
        val tips = if (invalidateTips) getTariff(orderOptions).estimate.tips else orderOptions.tips
        val comment = orderOptions.comment
        // A passenger whose phone country differs from this estimate's country is dropped.
        val passenger =
            orderOptions.passenger.takeIf { it.phone.country.code == country.code } ?: Passenger.EMPTY
        // Arguments are positional, so their order must follow the OrderOptions constructor.
        return OrderOptions(
            tariff,
            newOptions,
            paymentMethod,
            null,
            orderTime,
            promoCode,
            comment,
            tips,
            passenger,
            null,
            null,
            "",
            "",
            if (!invalidateLoyaltyProduct) {
                // The estimate's own loyalty product is kept only when its id matches the one the
                // user had.
                loyaltyProduct?.takeIf { it.id == orderOptions.loyaltyProduct?.id }
            } else null
        )
    }
}
