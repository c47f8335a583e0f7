/*
 * Builds a GET request to the client estimate endpoint and turns the response DTO tree into an
 * Estimate model. getQueryParameters encodes the route points, the geocode flag and optional
 * tracking fields taken from Input. fetchOutput filters the DTO's payment methods, converts the
 * DTO through the nested toModel methods, and logs an analytics event when points were sent. Each
 * nested DTO maps nullable server fields to model defaults. The currency resolved at the top level
 * is passed down to payment methods and the loyalty product.
 */
package ua.com.soltetec.api

import app.garrono.CountryLookup
import app.garrono.CurrencyLookup
import analytics.AnalyticsTracker
import androidx.annotation.Keep
import app.map2.LatLon
import app.mvi.ChanViewAction
import app.session2.DateFormatter
import java.util.Date
import java.util.TimeZone
import ua.com.soltetec.api.base.ApiRequestGet
import ua.com.soltetec.api.loyalty.GetLoyaltyChallenges
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Balance
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.EstimateRoute
import ua.com.soltetec.models.EstimateTariff
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PaymentMethods
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.Tariff
import ua.com.soltetec.models.TariffDetails
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import ua.com.soltetec.models.order.Option
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderTariff
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.promo.WelcomePromoCode

/**
 * chanGooglePayAllowed.value is read on each fetchOutput call, so changing it affects only
 * estimates converted afterwards.
 */
class EstimateRequest(
    private val chanGooglePayAllowed: ChanViewAction<Boolean>
) : ApiRequestGet<EstimateRequest.Input, Estimate, EstimateRequest.EstimateDto>(
    "api/v1/client/estimate", EstimateDto::class
) {

    /**
     * Reassigns dto.paymentMethods before calling toModel, so the conversion sees only the
     * filtered list. Analytics is logged only when the request carried at least one point, and it
     * is logged after conversion because the demand flag is computed from the finished Estimate.
     */
    override fun fetchOutput(input: Input, dto: EstimateDto): Estimate {
        // Methods without a type are dropped, Google Pay only when it is not allowed
        dto.paymentMethods = dto.paymentMethods?.filter {
            // Example: with Google Pay disallowed, types [CASH, GOOGLE_PAY, null] keep only CASH;
            // with it allowed, CASH and GOOGLE_PAY both stay.
            it.type != null && (chanGooglePayAllowed.value || it.type != PaymentType.GOOGLE_PAY)
        }
        // The route's placesCount is the number of points the client sent, not the number of
        // places the server returned.
        val estimate = dto.toModel(input.points.size)
        if (input.points.isNotEmpty()) {
            val size = input.points.size
            // Demand is judged by checking the freshly built estimate against the order options
            // the caller sent in this request.
            val highDemand = estimate.isHighDemand(input.orderOptions)
            val bundle = AnalyticsTracker.buildBundle(
                "ADDRESS_POINT" to size,
                "increased_demand" to if (highDemand) "yes" else "no"
            )
            // The same bundle is sent under two event names, so both receive identical point and
            // demand values.
            AnalyticsTracker.logEvent("add_to_cart", bundle)
            AnalyticsTracker.logEventCompat("AddedToCart", bundle)
        }
        return estimate
    }

    /**
     * The version parameter is always "3", and point keys are numbered from 1. Example: two points
     * produce place1_lat, place1_lng, place2_lat and place2_lng.
     */
    override fun getQueryParameters(input: Input): Map<String, String> {
        val parameters: MutableMap<String, String> = mutableMapOf(
            "v" to "3"
        )
        input.points.forEachIndexed { idx, point ->
            parameters["place${idx + 1}_lat"] = point.latitude.toString()
            parameters["place${idx + 1}_lng"] = point.longitude.toString()
        }
        // Boolean.toString sends the flag as "true" or "false".
        parameters["geocode"] = input.geocode.toString()

        // Tracking parameters are added only when analyticsInfo is non-null. Inside apply, this
        // refers to the info object.
        input.analyticsInfo?.apply {
            putAnalyticsInfo(parameters, this)
        }

        return parameters
    }

    /**
     * Writes the track_* keys into the caller's map in place. Every key except order_id is always
     * written, with an empty string standing in for absent data.
     */
    private fun putAnalyticsInfo(
        out: MutableMap<String, String>,
        analyticsInfo: Input.AnalyticsInfo
    ) {
        // order_id is added only when there is an active order; otherwise the key is left out
        // entirely.
        analyticsInfo.activeOrderId?.run {
            out["order_id"] = toString()
        }
        out["track_tariff"] = analyticsInfo.tariff.tariff
        // When the order has no time set, the current moment is formatted instead, so track_time
        // is never empty.
        out["track_time"] = analyticsInfo.orderTime.time?.let {
            DateFormatter.SERVER_FORMAT.format(it)
        } ?: DateFormatter.SERVER_FORMAT.format(Date())
        // An empty payment method produces "" for both id and type instead of its own values.
        out["track_payment_id"] = analyticsInfo.paymentMethod.takeIf { it.isNotEmpty() }?.id.orEmpty()
        out["track_payment_type"] = analyticsInfo.paymentMethod.takeIf { it.isNotEmpty() }?.type?.name.orEmpty()
        // A missing promo code gives an empty track_promocode.
        out["track_promocode"] = analyticsInfo.promo?.id.orEmpty()
        // Option ids are rendered as a bracketed list of quoted strings. Example: ids a and b give
        // ["a", "b"], and an empty list gives "".
        out["track_services"] = analyticsInfo.options.takeIf { it.isNotEmpty() }?.let {
            val sb = StringBuilder("[")
            it.forEachIndexed { idx, option ->
                sb.append('\"')
                sb.append(option.id)
                sb.append('\"')
                // The separator is skipped after the last id, so no trailing comma is produced.
                if (idx != it.lastIndex) {
                    sb.append(", ")
                }
            }
            sb.append("]")
            sb.toString()
        } ?: ""
    }

    /**
     * points drives both the numbered query coordinates and the analytics point count.
     * orderOptions is used only for the demand check after the response is converted.
     */
    data class Input(
        val points: List<LatLon>,
        val orderOptions: OrderOptions,
        val geocode: Boolean = false,
        val analyticsInfo: AnalyticsInfo?
    ) {
        /**
         * A snapshot of the order choices sent as tracking parameters. It can be built directly
         * from OrderOptions through the secondary constructor.
         */
        data class AnalyticsInfo(
            val activeOrderId: Long?,
            val tariff: OrderTariff,
            val orderTime: OrderTime,
            val paymentMethod: PaymentMethod,
            val promo: PromoCode?,
            val options: List<Option>
        ) {
            /**
             * Copies the five tracked fields out of OrderOptions so they travel with the request.
             */
            constructor(activeOrderId: Long?, orderOptions: OrderOptions) : this(
                activeOrderId,
                orderOptions.tariff,
                orderOptions.orderTime,
                orderOptions.paymentMethod,
                orderOptions.promo,
                orderOptions.options
            )

            companion object {
                // Returns false whenever the current options are empty, no matter what changed.
                // Otherwise it returns true if any of the five tracked fields differs by equals.
                // Example: only the promo changed, so the result is true; current options empty,
                // so the result is false.
                fun hasAnalyticsInfoChanges(orderOptions: OrderOptions, prevOrderOptions: OrderOptions): Boolean {
                    return !orderOptions.isEmpty && (
                            orderOptions.tariff != prevOrderOptions.tariff ||
                                    orderOptions.orderTime != prevOrderOptions.orderTime ||
                                    orderOptions.paymentMethod != prevOrderOptions.paymentMethod ||
                                    orderOptions.promo != prevOrderOptions.promo ||
                                    orderOptions.options != prevOrderOptions.options
                            )
                }
            }

        }
    }

    @Keep
    data class EstimateDto(
        val cityId: Int,
        val city: String,
        val currencyCode: String?,
        val countryCode: String?,
        val balance: Double,
        val defaultTariff: String?,
        val tariffs: List<TariffDto>?,
        val tzOffset: Int,
        var paymentMethods: List<PaymentMethodDto>?,
        val promocodes: List<PromoCodeDto>?,
        val route: RouteDto?,
        val welcomePromo: WelcomePromoDto?,
        val donations: Boolean?,
        val token: String?,
        val debt: Double?,
        val layout: LayoutSettings?,
        val product: ProductDto?,
        val challenges: List<ChallengeDto>?
    ) {

        /**
         * placesCount is passed through to the route model. The currency resolved here is shared
         * with payment methods and the loyalty product.
         */
        fun toModel(placesCount: Int): Estimate {
            val estimateCurrency = CurrencyLookup.findCurrency(this.currencyCode.orEmpty())
            val balance = Balance(currency = CurrencyLookup.findCurrency(this.currencyCode.orEmpty()), balance = this.balance)
            val country = CountryLookup.findCountry(this.countryCode.orEmpty())
            val tzOffset = this.tzOffset
            // getOffset returns milliseconds for the current instant, including daylight saving.
            // anotherTimezone is false only when tzOffset equals that value exactly. Example:
            // 7200000 from the server on a UTC+2 device gives false.
            val localTimeOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis())
            val timezoneDiffers = tzOffset != localTimeOffset
            val defaultTariff = this.defaultTariff.orEmpty()
            val tariffs = this.tariffs?.map { it.toModel(this.currencyCode) } ?: listOf()
            // Adding a payment card stays enabled unless the layout explicitly sets the flag to
            // false.
            val isCardPaymentEnabled = this.layout?.isCardPaymentEnabled ?: true
            val paymentMethods = PaymentMethods(
                isPaymentCardAddEnabled = isCardPaymentEnabled,
                methods = this.paymentMethods?.map { it.toModel(estimateCurrency) } ?: listOf()
            )
            val promoCodes = this.promocodes?.map { it.toModel() } ?: listOf()
            val welcomePromoCode = this.welcomePromo?.toModel()
            // A missing route becomes a default EstimateRoute, so the model always has a route.
            val route = this.route?.toModel(placesCount) ?: EstimateRoute()
            val donations = this.donations ?: false
            val token = this.token.orEmpty()
            // Only positive debt is kept, and it is divided by 100. Example: 1250 becomes 12.5,
            // while 0 or a negative value becomes null.
            val debt = this.debt?.takeIf { it > 0 }?.div(100)
            // Challenges without a config id are dropped. The reward is divided by 100, so 500
            // becomes 5.0. A missing start or stop becomes Date(0).
            val challenges = this.challenges?.mapNotNull {
                LoyaltyChallenge.EMPTY.copy(
                    id = it.challengeConfigId ?: return@mapNotNull null,
                    title = it.challengeConfigTitle.orEmpty(),
                    reward = it.challengeConfigReward?.div(100f) ?: 0f,
                    description = it.challengeConfigDescription.orEmpty(),
                    start = Date(it.start ?: 0),
                    end = Date(it.stop ?: 0),
                    progress = it.progress?.let { progress ->
                        LoyaltyChallenge.Progress(
                            current = progress.currentValue ?: 0,
                            target = progress.targetValue ?: 0
                        )
                    }
                )
            }.orEmpty()
            // The product is null when there is no productId. valueType is matched
            // case-insensitively against enum names, and FIXED is used when nothing matches.
            val product = this.product?.run {
                val productId = this.productId ?: return@run null
                val type = PromoCode.Type.entries.find { it.name.equals(this.valueType.orEmpty(), ignoreCase = true) }
                    ?: PromoCode.Type.FIXED
                // The price arrives as a string and is divided by 100 after toInt. Example: "1500"
                // becomes 15.0. maxValue is kept only when positive, and then divided by 100.
                LoyaltyProduct.EMPTY.copy(
                    id = productId,
                    price = this.price?.toInt()?.div(100f) ?: 0f,
                    title = this.title.orEmpty(),
                    certificate = LoyaltyProduct.Certificate(
                        type,
                        this.value?.let {
                            // A PERCENT value is kept as is (15 gives 15.0). A FIXED value is
                            // divided by 100 (2500 gives 25.0). A missing value gives 0.0.
                            when (type) {
                                PromoCode.Type.PERCENT -> it.toDouble()
                                PromoCode.Type.FIXED -> it / 100.0
                            }
                        } ?: 0.0,
                        this.maxValue?.takeIf { v -> v > 0 }?.div(100.0),
                        this.trips ?: 0,
                        0,
                        estimateCurrency,
                    )
                )
            }

            // Combines the converted parts with cityId and city, which are copied unchanged.
            return Estimate(
                cityId = cityId,
                city = city,
                country = country,
                currency = estimateCurrency,
                balance = balance,
                defaultTariff = defaultTariff,
                tzOffset = tzOffset,
                anotherTimezone = timezoneDiffers,
                tariffs = tariffs,
                paymentMethods = paymentMethods,
                promocodes = promoCodes,
                welcomePromoCode = welcomePromoCode,
                route = route,
                donations = donations,
                token = token,
                debt = debt,
                challenges = challenges,
                loyaltyProduct = product
            )
        }

        @Keep
        data class LayoutSettings(
            val isCardPaymentEnabled: Boolean?
        )

        @Keep
        data class ProductDto(
            val productId: String?,
            val price: String?,
            val title: String?,
            val valueType: String?,
            val value: Int?,
            val maxValue: Int?,
            val trips: Int?,
            val paymentTypes: List<PaymentType>?,
        )

        /**
         * Reuses the progress DTO from the challenge list request. Missing current or target
         * values become 0 during conversion.
         */
        @Keep
        data class ChallengeDto(
            val challengeConfigId: String?,
            val challengeConfigTitle: String?,
            val challengeConfigDescription: String?,
            val challengeConfigReward: Int?,
            val start: Long?,
            val stop: Long?,
            val progress: GetLoyaltyChallenges.ChallengesDto.ChallengeDto.ProgressDto?,
        )
    }

    @Keep
    data class TariffDto(
        val id: String,
        val color: Int,
        val name: String = "",
        val description: String = "",
        val details: TariffDetailsDto?,
        val estimate: EstimateTariffDto?,
        val services: List<OptionDto>?,
        val defaultPromocodeId: String?,
        val defaultPaymentMethodId: String?
    ) {

        /**
         * Each tariff resolves its currency from the code on its own. A missing default promo id
         * becomes "", while defaultPaymentMethodId stays nullable.
         */
        fun toModel(currencyCode: String?): Tariff {
            return Tariff(
                id = id,
                color = color,
                name = name,
                description = description,
                details = details?.toModel() ?: TariffDetails(),
                estimate = estimate?.toModel() ?: EstimateTariff(),
                services = services?.map { it.toModel() } ?: listOf(),
                defaultPromocodeId = defaultPromocodeId.orEmpty(),
                defaultPaymentMethodId = defaultPaymentMethodId,
                currency = CurrencyLookup.findCurrency(currencyCode.orEmpty())
            )
        }
    }

    @Keep
    data class TariffDetailsDto(
        val costBase: Double,
        val costPerDistance: Double,
        val costPerDistanceSuburb: Double,
        val costPerMinute: Double,
        val perMinute: Double?,
        val distanceBase: Double,
        val costWaypoint: Double,
        val bonus: Double,
        val commission: Int,
        val minTime: Int,
        val passengers: Int,
        val defaultPassengers: Int?,
        val costAfterDistance: CostAfterDistanceDto?
    ) {

        data class CostAfterDistanceDto(
            val km: Double?,
            val kmCost: Double?
        )

        /**
         * A missing perMinute becomes 0.0. A missing costAfterDistance stays null, but if it is
         * present with null fields, those fields become 0.0.
         */
        fun toModel(): TariffDetails {
            return TariffDetails(
                costBase = costBase,
                costPerDistance = costPerDistance,
                costPerDistanceSuburb = costPerDistanceSuburb,
                costPerMinute = costPerMinute,
                perMinute = perMinute ?: 0.0,
                distanceBase = distanceBase,
                costWaypoint = costWaypoint,
                bonus = bonus,
                commission = commission,
                minTime = minTime,
                passengers = passengers,
                defaultPassengers = defaultPassengers,
                costAfterDistance = costAfterDistance?.let {
                    TariffDetails.CostAfterDistance(
                        km = it.km ?: 0.0,
                        kmCost = it.kmCost ?: 0.0
                    )
                }
            )
        }
    }

    @Keep
    data class EstimateTariffDto(
        val cost: Double,
        val tips: Double,
        val minTips: Double,
        val maxTips: Double,
        val tipsInc: Double,
        val eta: Int,
        val surgeId: String?
    ) {
        /**
         * A missing surgeId becomes an empty string.
         */
        fun toModel(): EstimateTariff {
            return EstimateTariff(
                cost = cost,
                tips = tips,
                minTips = minTips,
                maxTips = maxTips,
                tipsInc = tipsInc,
                eta = eta,
                surgeId = surgeId.orEmpty()
            )
        }
    }

    @Keep
    data class RouteDto(
        val distance: Long = 0L,
        val duration: Long,
        val polyline: String?,
        val places: List<SearchRequest.PlaceDto>? = null
    ) {

        /**
         * placesCount comes from the caller, not from the places list, so the two can differ. A
         * missing places list becomes empty.
         */
        fun toModel(placesCount: Int): EstimateRoute {
            return EstimateRoute(
                placesCount = placesCount,
                distance = distance,
                duration = duration,
                polyline = polyline.orEmpty(),
                places = places?.map { it.toModel() } ?: listOf()
            )
        }
    }

    @Keep
    data class OptionDto(
        var id: String,
        var name: String,
        var cost: Double = 0.0,
        var multiplier: Float = 0f
    ) {
        /**
         * Copies fields one to one. cost and multiplier default to 0 when the DTO is constructed
         * without them.
         */
        fun toModel(): Option {
            return Option(
                id = id,
                name = name,
                cost = cost,
                multiplier = multiplier
            )
        }
    }

    @Keep
    data class PromoCodeDto(
        val id: String?,
        val type: Int?,
        val name: String?,
        val description: String?,
        val conditions: String?,
        val valueType: String?,
        val value: Double?,
        val maxValue: Double?,
        val currencyCode: String?,
        val trips: Int?,
        val expiry: Date?,
        val paymentTypes: List<PaymentType>?
    ) {
        /**
         * A missing expiry becomes the current time. A missing currency code gives
         * Currency.DEFAULT, whereas the top-level estimate passes an empty code to the lookup.
         * Null entries in paymentTypes are removed.
         */
        fun toModel(): PromoCode {
            val id = this.id.orEmpty()
            val type = PromoCode.Type.entries.find { it.name.equals(this.valueType.orEmpty(), ignoreCase = true) }
                ?: PromoCode.Type.FIXED
            val name = this.name.orEmpty()
            val description = this.description.orEmpty()
            val conditions = this.conditions.orEmpty()
            val value = this.value ?: 0.0
            val maxValue = this.maxValue
            val expiry = this.expiry ?: Date()
            val trips = this.trips ?: 0
            val paymentTypes = this.paymentTypes?.filterNotNull() ?: listOf()
            val currency = this.currencyCode?.let { CurrencyLookup.findCurrency(it) } ?: Currency.DEFAULT
            return PromoCode(
                id = id,
                type = type,
                name = name,
                description = description,
                conditions = conditions,
                value = value,
                maxValue = maxValue,
                expiry = expiry,
                trips = trips,
                paymentTypes = paymentTypes,
                currency = currency
            )
        }
    }

    @Keep
    data class PaymentMethodDto(
        val id: String,
        val type: PaymentType?,
        val default: Boolean,
        val cardMask: String?,
        val description: String?,
        val gateway: String?,
        val merchant: String?,
        val value: Double?,
        val authMethods: List<String>?,
        val currency: String?,
        val surcharge: Double?
    ) {
        /**
         * A null type falls back to CASH. Surcharges of zero or less become null. Unknown auth
         * method strings are dropped, and a null list stays null.
         */
        fun toModel(estimateCurrency: Currency? = null): PaymentMethod {
            val type = type ?: PaymentType.CASH
            val cardMask = cardMask.orEmpty()
            val description = description.orEmpty()
            val gateway = gateway.orEmpty()
            val merchant = merchant.orEmpty()
            val surcharge = surcharge?.takeIf { it > 0.0 }
            val auth = authMethods?.mapNotNull {
                when (it) {
                    "CRYPTOGRAM_3DS" -> PaymentMethod.GooglePayAuthMethods.CRYPTOGRAM_3DS
                    "PAN_ONLY" -> PaymentMethod.GooglePayAuthMethods.PAN_ONLY
                    else -> null
                }
            }
            // Captures the currency property before the local val of the same name shadows it.
            // Currency is chosen from the method's own code first, then the estimate currency,
            // then Currency.DEFAULT.
            val currencyCode = currency
            val currency = currencyCode?.let { CurrencyLookup.findCurrency(it) } ?: estimateCurrency ?: Currency.DEFAULT
            return PaymentMethod(
                id = id,
                type = type,
                default = default,
                cardMask = cardMask,
                description = description,
                gateway = gateway,
                merchant = merchant,
                value = value,
                surcharge = surcharge,
                valueCurrency = currency,
                authMethods = auth
            )
        }
    }

    @Keep
    data class WelcomePromoDto(
        val valueType: String?,
        val countryId: Int?,
        val cityId: Int?,
        val value: Double?,
        val maxValue: Double?,
        val currencyCode: String?,
        val trips: Int?,
        val endTime: Date?,
        val title: String?,
        val name: String?,
        val description: String?
    ) {
        /**
         * Missing country and city ids become -1, and a missing end time becomes now. The nullable
         * currency code is passed to the lookup as is. maxValue is kept only when positive.
         */
        fun toModel(): WelcomePromoCode {
            return WelcomePromoCode(
                type = PromoCode.Type.entries.find { it.name.equals(this.valueType.orEmpty(), ignoreCase = true) }
                    ?: PromoCode.Type.FIXED,
                countryId = this.countryId ?: -1,
                cityId = this.cityId ?: -1,
                value = this.value ?: 0.0,
                maxValue = this.maxValue?.takeIf { it > 0.0 },
                currency = CurrencyLookup.findCurrency(this.currencyCode),
                trips = this.trips ?: 0,
                endTime = this.endTime ?: Date(),
                title = this.title.orEmpty(),
                name = this.name.orEmpty(),
                description = this.description.orEmpty()
            )
        }
    }
}
