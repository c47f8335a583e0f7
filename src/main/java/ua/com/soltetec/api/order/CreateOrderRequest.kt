/*
 * Builds the POST request that creates a client order and turns the server's reply into an Order
 * model. The caller supplies an Input with the route, options, estimate, delivery contact and
 * Google Pay data, and getBody flattens it into string form fields. The response is parsed into
 * OrderDto, and fetchOutput calls its toModel. That call in turn converts the nested options,
 * route, driver, car and flag DTOs, filling defaults for values the server may omit.
 * processErrorCode turns two server error strings into the numeric codes kept in the companion
 * object.
 */
package ua.com.soltetec.api.order

import app.garrono.CountryLookup
import app.garrono.CurrencyLookup
import android.content.Context
import androidx.annotation.Keep
import app.constants.DefaultCountry
import app.core.PayloadCodec
import app.session2.DateFormatter
import app.map2.LatLon
import util.applyOffset
import java.util.Calendar
import java.util.Date
import ua.com.soltetec.api.EstimateRequest
import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.api.places.SearchRequest
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Car
import ua.com.soltetec.models.Driver
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.Phone
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderComment
import ua.com.soltetec.models.order.OrderFlags
import ua.com.soltetec.models.order.OrderOptions
import ua.com.soltetec.models.order.OrderRoute
import ua.com.soltetec.models.order.OrderStatus
import ua.com.soltetec.models.order.OrderTariff
import ua.com.soltetec.models.order.OrderTime
import ua.com.soltetec.models.order.PaymentType
import ua.com.soltetec.models.order.delivery.ContactInfo
import ua.com.soltetec.models.places.Route

/**
 * Sends its body to the "api/v1/client/orders" endpoint and has the base class parse the reply as
 * OrderDto.
 */
class CreateOrderRequest(val context: Context) :
    ApiRequestPost<CreateOrderRequest.Input, Order, CreateOrderRequest.OrderDto>(
        "api/v1/client/orders",
        OrderDto::class
    ) {

    /**
     * Holds everything getBody reads. Express-delivery orders take their comment and contact from
     * deliveryContactInfo, and all other orders take them from options.
     */
    data class Input(
        val deliveryContactInfo: ContactInfo,
        val options: OrderOptions,
        val googlePayToken: String,
        val googlePayMerchant: String?,
        val googlePayGateway: String?,
        val route: Route,
        val estimate: Estimate,
    )

    @Keep
    data class OrderDto(
        val options: OptionsDto,
        val route: OrderRouteDto,
        val status: OrderStatus,
        val driver: DriverDto?,
        val created: Date,
        val updated: Date,
        val expiry: Date?,
        val accepted: Date?,
        val arriving: Date?,
        val arrived: Date?,
        val inProgress: Date?,
        val cost: Double,
        val subtotalCost: Double,
        val idleCost: Double,
        val tips: Double?,
        val currencyCode: String?,
        val discount: Double,
        val id: Long,
        val version: Long,
        val cityId: Int,
        val countryCode: String,
        val tzOffset: Int,
        val clientRating: Double?,
        val clientComment: String?,
        val clientCommentOptions: Int,
        val flags: OrderFlagsDto,
        val sharedUrl: String,
        val driverInBlackList: Boolean,
        val canGetReport: Boolean?,
        val arriveDelay: Long?,
        val idleTimer: Long?,
        val arriveTimer: Long?,
        val wayTimer: Long?,
        val freeWaitTimer: Long?,
        val clientFeedbackCustomTips: List<Double>?,
        val clientMaxCustomTips: Double?,
        val paymentStatus: Int?,
        val paymentError: String?,
        val changeRequestStatus: Boolean?,
        val searchStatus: SearchStatusDto?,
    ) {
        // Builds the app-side Order from the reply. Country and currency are looked up from their
        // codes, and nullable server values get defaults: tips 0.0, canGetReport false. The timer
        // start fields are worked out against the current clock when this method runs.
        fun toModel(): Order {
            return Order(
                options = options.toModel(
                    tzOffset = tzOffset,
                    country = CountryLookup.findCountry(countryCode),
                    currency = CurrencyLookup.findCurrency(currencyCode)
                ),
                route = route.toModel(),
                status = status,
                driver = driver?.toModel(),
                created = created,
                updated = updated,
                expiry = expiry,
                accepted = accepted,
                arriving = arriving,
                arrived = arrived,
                inProgress = inProgress,
                cost = cost,
                subtotalCost = subtotalCost,
                idleCost = idleCost,
                tipsForDriver = tips ?: 0.0,
                currency = CurrencyLookup.findCurrency(currencyCode ?: ""),
                discount = discount,
                id = id,
                version = version,
                cityId = cityId,
                country = CountryLookup.findCountry(countryCode),
                tzOffset = tzOffset,
                clientRating = clientRating,
                clientComment = clientComment,
                clientCommentOptions = clientCommentOptions,
                flags = flags.toModel(),
                sharedUrl = sharedUrl,
                driverInBlackList = driverInBlackList,
                canGetReport = canGetReport ?: false,
                paymentError = options.paymentError.orEmpty(),
                arriveDelay = arriveDelay,
                idleTimer = idleTimer,
                arriveTimer = arriveTimer,
                freeWaitTimer = freeWaitTimer,
                wayTimer = wayTimer,
                idleTimerStart = System.currentTimeMillis() - (idleTimer ?: 0L),
                arriveTimerStart = arriveTimer?.let { it + System.currentTimeMillis() } ?: 0L,
                freeWaitTimerStart = freeWaitTimer?.let { it + System.currentTimeMillis() } ?: 0L,
                wayTimerStart = wayTimer?.let { System.currentTimeMillis() - it } ?: 0L,
                clientFeedbackCustomTips = clientFeedbackCustomTips,
                clientMaxCustomTips = clientMaxCustomTips,
                changeOrderStatus = when (changeRequestStatus) {
                    // A missing change-request result means no change was requested, false means
                    // it was declined and true means it was approved.
                    null -> Order.ChangeOrderStatus.None
                    false -> Order.ChangeOrderStatus.Decline
                    true -> Order.ChangeOrderStatus.Approved
                },
                changePaymentStatus = when (paymentStatus) {
                    // Payment status codes 0, 1 and 2 map straight to states. Any other value,
                    // including null, gives null unless the server also sent a paymentError. For
                    // example, paymentStatus null with paymentError "x" yields TRANSITION_FAILED.
                    0 -> Order.ChangePaymentStatus.IN_PROGRESS
                    1 -> Order.ChangePaymentStatus.TRANSITION_CONFIRMED
                    2 -> Order.ChangePaymentStatus.TRANSITION_FAILED
                    else -> {
                        when (paymentError) {
                            null -> null
                            else -> Order.ChangePaymentStatus.TRANSITION_FAILED
                        }
                    }
                },
                changePaymentError = paymentError,
                searchDriverStatus = Order.SearchDriverStatus(
                    Order.SearchDriverStatus.Status.values().firstOrNull {
                        // The search status is matched against the enum names exactly, with case
                        // counting. An unknown or missing status falls back to TAKEN. The search
                        // driver's empty avatar becomes no URL, and a missing rating becomes 5.
                        it.name == searchStatus?.status
                    } ?: Order.SearchDriverStatus.Status.TAKEN,
                    searchStatus?.driver?.let { driver ->
                        Order.SearchDriverStatus.Driver(
                            driver.name ?: "",
                            driver.avatar?.takeIf { it.isNotEmpty() }
                                ?.let { ImageRequest(it).url },
                            driver.rating ?: 5f,
                        )
                    }
                )
            )
        }

        // Carries the options part of the reply. Fields with defaults may be absent from it.
        @Keep
        data class OptionsDto(
            val time: Date?,
            val tips: Double,
            val porch: Int?,
            val comment: String?,
            val tariff: String,
            val tariffName: String?,
            val paymentMethodId: String,
            val paymentMethodType: PaymentType,
            val paymentMethodDescription: String?,
            val paymentMethodFee: Double?,
            val paymentError: String?,
            val promocodeId: String?,
            val promocodeValue: Double?,
            val promocodeType: String?,
            val promocodeMaxValue: Double?,
            val promocodePercent: Double?,
            val services: List<EstimateRequest.OptionDto>,
            val externalName: String?,
            val externalPhone: String? = null,
            val externalRole: Int? = null,
            val paymentMethodGateway: String? = null,
            val paymentMethodMerchant: String? = null,
            val passengers: Int? = null
        ) {
            /**
             * Builds OrderOptions by position, so the argument order must match that constructor.
             * A blank tariffName falls back to the tariff code, so tariff "ECONOMY" with no name
             * shows "ECONOMY". The payment method takes the given currency, or Currency.DEFAULT
             * when none is passed.
             */
            fun toModel(tzOffset: Int, country: Country?, currency: Currency? = null): OrderOptions {
                return OrderOptions(
                    OrderTariff(tariff, if (tariffName.isNullOrEmpty()) tariff else tariffName),
                    services.map { it.toModel() },
                    PaymentMethod.EMPTY.copy(
                        id = paymentMethodId,
                        type = paymentMethodType,
                        description = paymentMethodDescription.orEmpty(),
                        surcharge = paymentMethodFee,
                        valueCurrency = currency ?: Currency.DEFAULT
                    ),
                    null,
                    if (time != null) {
                        // A server time means a scheduled order. The calendar carries the order's
                        // tzOffset alongside the server Date.
                        OrderTime(
                            eTimeType = OrderTime.ETimeType.SPECIFIC_TIME,
                            time = Calendar.getInstance().apply {
                                // the offset is applied before the server time is set
                                applyOffset(tzOffset)
                                this.time = this@OptionsDto.time
                            },
                            tzOffset = tzOffset
                        )
                    } else {
                        // With no time the order is for now.
                        OrderTime(OrderTime.ETimeType.FOR_NOW)
                    },
                    if (promocodeId != null) {
                        // A promo is built only when promocodeId is present. An unrecognised or
                        // missing type counts as FIXED. FIXED reads promocodeValue and PERCENT
                        // reads promocodePercent, each defaulting to 0.0, so type "percent" with
                        // promocodePercent 10 gives value 10.0.
                        PromoCode.EMPTY.copy(
                            id = promocodeId,
                            type = PromoCode.Type.values().firstOrNull {
                                it.name.equals(promocodeType ?: "", ignoreCase = true)
                            } ?: PromoCode.Type.FIXED,
                            value = when (PromoCode.Type.values().firstOrNull {
                                it.name.equals(promocodeType, ignoreCase = true)
                            } ?: PromoCode.Type.FIXED) {
                                PromoCode.Type.FIXED -> promocodeValue ?: 0.0
                                PromoCode.Type.PERCENT -> promocodePercent ?: 0.0
                            },
                            maxValue = promocodeMaxValue
                        )
                    } else null,
                    OrderComment(
                        comment = comment.orEmpty(),
                        porch = porch?.toString().orEmpty()
                    ),
                    tips,
                    try {
                        // The external passenger exists only when externalPhone is sent. The phone
                        // is parsed against the order's country, or DefaultCountry.ukraine when
                        // the lookup found none.
                        externalPhone?.let {
                            Passenger(
                                Phone.fromString(externalPhone, country ?: DefaultCountry.ukraine),
                                externalName.orEmpty()
                            )
                        } ?: Passenger.EMPTY
                    } catch (e: Phone.IncorrectPhoneNumberException) {
                        // A phone number the parser rejects gives an empty passenger, so a bad
                        // number does not fail the whole conversion.
                        Passenger.EMPTY
                    },
                    when (externalRole) {
                        // Role 1 means the client is the recipient and role 2 the sender. These
                        // are the same codes getBody sends in externalRole.
                        1 -> ContactInfo.Mode.I_AM_RECIPIENT
                        2 -> ContactInfo.Mode.I_AM_SENDER
                        else -> null
                    },
                    null,
                    paymentMethodGateway.orEmpty(),
                    paymentMethodMerchant.orEmpty()
                )
            }
        }

        // Neither the status nor the driver is guaranteed, so every field is nullable and
        // OrderDto.toModel supplies the defaults.
        data class SearchStatusDto(
            val status: String?,
            val driver: SearchDriverDto?
        ) {
            data class SearchDriverDto(
                val name: String?,
                val avatar: String?,
                val rating: Float?
            )
        }
    }

    /**
     * Up to five places in order. Only place1 is non-null.
     */
    @Keep
    data class OrderRouteDto(
        val distance: Long,
        val duration: Long,
        val idle: Long,
        /**
         * Place where trip starts. Always exists.
         */
        val place1: SearchRequest.PlaceDto,
        val place2: SearchRequest.PlaceDto?,
        val place3: SearchRequest.PlaceDto?,
        val place4: SearchRequest.PlaceDto?,
        val place5: SearchRequest.PlaceDto?,
    ) {
        /**
         * The reply carries no polyline, so the model gets an empty one.
         */
        fun toModel(): OrderRoute {
            return OrderRoute(
                distance = distance,
                duration = duration,
                idle = idle,
                polyline = "",
                place1 = place1.toModel(),
                place2 = place2?.toModel(),
                place3 = place3?.toModel(),
                place4 = place4?.toModel(),
                place5 = place5?.toModel()
            )
        }
    }

    /**
     * Only present once a driver is attached to the order. Nullable flags and lists default to
     * false and empty in toModel.
     */
    @Keep
    data class DriverDto(
        val name: String,
        val serviceName: String,
        val latitude: Double,
        val longitude: Double,
        val bearing: Float,
        val rating: Double,
        val phone: String?,
        val ratingCount: Int,
        val avatar: String?,
        val car: CarDto,
        val availableOptions: List<String>?,
        val orderCount: Int,
        val ratingCommentCount: Int,
        val mutualOrderCount: Int,
        val mutualClientRatingCount: Int,
        val daysInService: Int,
        val honoraryVolunteer: Boolean?,
        val hasActiveOrder: Boolean?
    ) {
        /**
         * Server view of the driver's car. The plate number is reformatted for display in toModel.
         */
        @Keep
        data class CarDto(
            val brand: String,
            val model: String?,
            val number: String?,
            val color: Int?,
            val classId: String?,
            val classColor: Int?,
            val className: String?,
            val classIsLess: Boolean,
            val classIsGreater: Boolean,
            val year: Int?,
            val image: String?,
            val imageSide: String?,
            val imageInteriorFront: String?,
            val imageInteriorBack: String?
        ) {
            /**
             * Normalises a plate number. It strips all whitespace and upper-cases the rest, then
             * spaces it by length. For example, "aa1234bb" becomes "AA 1234 BB", "abc1234" becomes
             * "ABC1 234", and anything shorter than 7 characters is returned unspaced.
             */
            private fun formatNumber(num: String?): String? {
                if (num == null) return null

                val formatted = num.filterNot { it.isWhitespace() }.trim().uppercase()

                return when {
                    // For longer plates a space goes in wherever a digit meets a letter or a
                    // letter meets a digit. The last character is appended without a look-ahead,
                    // so the i + 1 index stays in range.
                    formatted.length > 7 -> {
                        formatted.toCharArray().let { numberArray ->
                            buildString {
                            numberArray.forEachIndexed { i, c ->
                                if (i < numberArray.size - 1) {
                                    append(c)
                                    if ((c.isDigit() && numberArray[i + 1].isLetter())
                                        || (c.isLetter() && numberArray[i + 1].isDigit())
                                    ) {
                                        append(' ')
                                    }
                                } else {
                                    append(c)
                                }
                            }
                        }}
                    }
                    // Exactly 7 characters are split after the fourth: substring(0..3) is the
                    // first four and substring(4..6) the last three.
                    formatted.length == 7 -> {
                        "${formatted.substring(0..3)} ${formatted.substring(4..6)}"
                    }
                    else -> formatted
                }
            }

            /**
             * A missing, zero or negative year becomes null, so the model never holds a
             * non-positive year.
             */
            fun toModel() = Car(
                brand = brand,
                model = model,
                number = formatNumber(number),
                color = color,
                classId = classId,
                classColor = classColor,
                className = className,
                classIsGreater = classIsGreater,
                classIsLess = classIsLess,
                year = if ((year ?: 0) > 0) year else null,
                image = image,
                imageSide = imageSide,
                imageInteriorFront = imageInteriorFront,
                imageInteriorBack = imageInteriorBack
            )
        }

        /**
         * A missing phone becomes an empty string, and missing volunteer and active-order flags
         * become false.
         */
        fun toModel() = Driver(
            name = name,
            serviceName = serviceName,
            phone = phone.orEmpty(),
            position = LatLon(latitude = latitude, longitude = longitude),
            bearing = bearing,
            rating = rating,
            ratingCount = ratingCount,
            avatar = avatar,
            car = car.toModel(),
            orderCount = orderCount,
            ratingCommentCount = ratingCommentCount,
            mutualOrderCount = mutualOrderCount,
            mutualClientRatingCount = mutualClientRatingCount,
            daysInService = daysInService,
            isHonoraryVolunteer = honoraryVolunteer ?: false,
            availableOptionIds = availableOptions ?: emptyList(),
            hasActiveOrder = hasActiveOrder ?: false,
        )
    }

    /**
     * The first four flags are required in the reply. The rest may be absent and default to false
     * in toModel.
     */
    @Keep
    data class OrderFlagsDto(
        val manualInProgress: Boolean,
        val manualComplete: Boolean,
        val showTipsHint: Boolean,
        val idlePaid: Boolean,
        val showScreenConversion: Boolean? = null,
        val showScreenSupportBusiness: Boolean? = null,
        val googlePlaceFeed: Boolean? = null,
        val canChangePaymentMethod: Boolean? = null,
        val enableDriverFullInfo: Boolean? = null,
        val enableInvoice: Boolean? = null,
        val showCanChangePaymentHint: Boolean? = null,
        val chatAvailable: Boolean? = null,
        val chatEnable: Boolean? = null
    ) {
        /**
         * The server key chatEnable is stored as chatEnabled.
         */
        fun toModel() = OrderFlags(
            showScreenConversion = showScreenConversion ?: false,
            showScreenSupportBusiness = showScreenSupportBusiness ?: false,
            googlePlaceFeed = googlePlaceFeed ?: false,
            manualInProgress = manualInProgress,
            manualComplete = manualComplete,
            showTipsHint = showTipsHint,
            idlePaid = idlePaid,
            canChangePaymentMethod = canChangePaymentMethod ?: false,
            enableDriverFullInfo = enableDriverFullInfo ?: false,
            enableInvoice = enableInvoice ?: false,
            showCanChangePaymentHint = showCanChangePaymentHint ?: false,
            chatAvailable = chatAvailable ?: false,
            chatEnabled = chatEnable ?: false
        )
    }

    /**
     * The two order-creation errors the server may return become local codes 1 and 2. Every other
     * error string goes to the base handling.
     */
    override fun processErrorCode(error: String?): ApiRequest.ErrorCode {
        return when (error) {
            "ORDER_CREATE_UNPAID_DEBT" -> ApiRequest.ErrorCode(ORDER_CREATE_UNPAID_DEBT)
            "ACCOUNT_LOCKED" -> ApiRequest.ErrorCode(ACCOUNT_LOCKED)
            else -> super.processErrorCode(error)
        }
    }

    /**
     * Flattens Input into string fields. Structured values, such as the services list, are written
     * as JSON text inside a single field.
     */
    override fun getBody(input: Input): Map<String, String> {
        // The express tariff switches the comment, the contact fields and externalRole to the
        // delivery contact info, and drops passengers.
        val isExpressDelivery = input.options.tariff.tariff == "EXPRESS"
        return mutableMapOf<String, String>().apply {
            // Places are numbered from 1 in the field names. Only the first place also reports how
            // it was selected and whether it was clarified. Each place's payload, or an empty
            // string, is passed through PayloadCodec.scrambleLocation.
            input.route.places.forEachIndexed { i, place ->
                val index: Int = i + 1
                if (index == 1) {
                    put("place1_origin", place.selectionType.value.toString())
                    put("place1_clarification", place.isPlaceClarified.toString())
                }
                put("place${index}_payload", PayloadCodec.scrambleLocation(place.payload.orEmpty()))
            }
            // The time field is sent only for orders that have a set time, formatted with the
            // server date format.
            input.options.orderTime.time?.let {
                put("time", DateFormatter.SERVER_FORMAT.format(it))
            }
            put("v", "2")
            // Each selected option becomes an object carrying only its id. Options "a" and "b"
            // give [{"id":"a"},{"id":"b"}], and no options give [].
            put(
                "services",
                input.options.options.joinToString(
                    separator = ",",
                    prefix = "[",
                    postfix = "]"
                ) { option ->
                    """{"id":"${option.id}"}"""
                }
            )

            put("comment",
                if (isExpressDelivery) input.deliveryContactInfo.comment
                else input.options.comment.comment)

            put("porch", input.options.comment.porch)

            put("tariff", input.options.tariff.tariff)
            // Non-express orders always send a passenger count, using 1 when none was chosen.
            if (input.options.tariff.tariff != "EXPRESS") {
                put("passengers", (input.options.passengers ?: 1).toString())
            }
            // Tips are sent only when the route has more than one place. A single-place route
            // sends "0.0" whatever tip was chosen.
            put("tips", if (input.route.places.size > 1) input.options.tips.toString() else "0.0")
            put("paymentMethodId", input.options.paymentMethod.id)

            // The promo comes from the estimate for these options. An empty promo sends an empty
            // id.
            put("promocodeId", input.estimate.getPromo(input.options).takeIf { it.isNotEmpty() }?.id ?: "")
            // For express delivery a missing contact passenger sends empty name and phone. The
            // phone goes through fullNumberOrEmpty(false).
            put("externalName", if (isExpressDelivery) input.deliveryContactInfo.passenger?.name?: ""
            else input.options.passenger.name)
            put("externalPhone", if (isExpressDelivery) input.deliveryContactInfo.passenger?.phone?.fullNumberOrEmpty(false) ?: ""
            else input.options.passenger.phone.fullNumberOrEmpty(false))
            // The role is sent only for express delivery: sender as "2", recipient as "1".
            if (isExpressDelivery) {
                put(
                    "externalRole", when (input.deliveryContactInfo.mode) {
                        ContactInfo.Mode.I_AM_SENDER -> "2"
                        ContactInfo.Mode.I_AM_RECIPIENT -> "1"
                    }
                )
            }
            // paymentData is always sent. The Google Pay merchant and gateway are sent only when
            // they are non-null.
            put("paymentData", input.googlePayToken)
            input.googlePayMerchant?.let { put("googlePayMerchant", it) }
            input.googlePayGateway?.let { put("googlePayGateway", it) }
            // Sends the token of the estimate the order was priced from.
            put("estimateToken", input.estimate.token)

            // The product id is added only when a loyalty product is selected.
            input.options.loyaltyProduct?.let {
                put("product_id", it.id)
            }
        }
    }

    /**
     * The response DTO is mapped whole, and the input is not used here.
     */
    override fun fetchOutput(input: Input, dto: OrderDto) = dto.toModel()

    /**
     * These local codes are what processErrorCode returns for its two recognised server errors.
     */
    companion object {
        const val ORDER_CREATE_UNPAID_DEBT = 1
        const val ACCOUNT_LOCKED = 2
    }
}
