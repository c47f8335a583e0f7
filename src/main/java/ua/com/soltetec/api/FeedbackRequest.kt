/*
 * Posts a rating for one order with a FEEDBACK action header, then may update shared rating state.
 * getBody also puts the order id into the path that overridePath returns. When the reply arrives,
 * the DTO becomes an Order and completion is invoked. Only on success does it bump the five-star
 * counter and pick at most one promo action. That step reads the lateinit fields, which must be
 * assigned first.
 */
package ua.com.soltetec.api

import java.util.Date

import app.mvi.ChanViewAction as Channel
import app.mvi.ErrorResponse
import app.mvi.StateHolder as State

import ua.com.soltetec.api.base.ApiRequest
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.order.Order

import app.core3.PromoAction

import app.rateapp.FiveStarsRidesCounter
import app.storage2.CalendarUtils

class FeedbackRequest : ApiRequest<FeedbackRequest.Input, Order, CreateOrderRequest.OrderDto>(
    path = "api/v1/client/orders/%s",
    dtoClass = CreateOrderRequest.OrderDto::class
) {

    /**
     * Checked with CalendarUtils.isRecent to hold back the app review and Google Places prompts.
     */
    lateinit var stateDateSinceLastRatingDialog: State<Date?>

    lateinit var stateNeedToRateGPlaces: State<Boolean>

    lateinit var chanCounterFiveStarsRides: Channel<FiveStarsRidesCounter>

    lateinit var chanPromoAction: Channel<PromoAction>
    /**
     * Set only in getBody, so overridePath throws if it is read before getBody has run for this
     * request.
     */
    private lateinit var finalPath: String

    override fun overridePath(): String? = finalPath

    fun getBody(input: Input): Map<String, String> {
        // For orderId 42 the path becomes api/v1/client/orders/42.
        finalPath = String.format(path, input.orderId)
        // Null options, tips and paymentData are sent as empty strings; tips 12.5 is sent as 12.5.
        return hashMapOf(
            "v" to "2",
            "comment" to input.comment,
            "rating" to input.rating.toString(),
            "options" to (input.options ?: "").toString(),
            "tips" to (input.tips ?: "").toString(),
            "paymentData" to (input.paymentData ?: ""),
            "googlePayGateway" to input.gateway.toString(),
            "googlePayMerchant" to input.merchant.toString()
        )
    }

    fun getHeaders(input: Input): Map<String, String> {
        return hashMapOf("X-ACTION" to "FEEDBACK")
    }

    fun getQueryParameters(input: Input): Map<String, String> {
        return hashMapOf()
    }

    override fun fetchOutput(input: Input, dto: CreateOrderRequest.OrderDto): Order {
        return dto.toModel()
    }

    override fun execute(input: Input, completion: (ErrorResponse?, Order?) -> Unit) {
        // getBody is evaluated before post is called, so finalPath already matches this order.
        post(getBody(input), getHeaders(input)) { error, dto ->
            onExecuteComplete(this, input, completion, error, dto)
        }
    }

    private fun onExecuteComplete(
        request: FeedbackRequest,
        input: Input,
        completion: ((ErrorResponse?, Order?) -> Unit)?,
        error: ErrorResponse?,
        dto: CreateOrderRequest.OrderDto?,
    ) {
        // An Order exists only when a DTO came back, and completion runs before any of the side
        // effects below.
        val result = dto?.let { request.fetchOutput(input, it) }
        completion?.invoke(error, result)

        if (error != null) return
        if (input.rating == 5) {
            // Keeps appRatedAfterFirstFive and raises the count by one, so 3 becomes 4.
            request.chanCounterFiveStarsRides.update {
                FiveStarsRidesCounter(it.numOfFiveStarsRides + 1, it.appRatedAfterFirstFive)
            }
        }

        // At most one promo screen is offered after a successful rating
        when {
            // Branches are tried top to bottom, so lottery beats social, which beats app review,
            // which beats Google Places.
            result == null -> return
            result.flags.showScreenConversion -> request.chanPromoAction.update { PromoAction.LOTTERY }
            result.flags.showScreenSupportBusiness -> request.chanPromoAction.update { PromoAction.SOCIAL }
            // The Google Play review is offered for ratings of 4 or 5 when no rating dialog was shown
            // recently.
            input.rating > 3 && !CalendarUtils.isRecent(request.stateDateSinceLastRatingDialog.value) -> request.chanPromoAction.update {
                PromoAction.APP_REVIEW
            }
            // The branch above already takes any rating above 3 when no dialog was recent, so this
            // one fires only for ratings of 3 or less and needs a count of at least 3.
            result.flags.googlePlaceFeed && request.stateNeedToRateGPlaces.value &&
                request.chanCounterFiveStarsRides.value.appRatedAfterFirstFive &&
                request.chanCounterFiveStarsRides.value.numOfFiveStarsRides > 2 &&
                !CalendarUtils.isRecent(request.stateDateSinceLastRatingDialog.value) -> request.chanPromoAction.update {
                PromoAction.RATE_GOOGLE_PLACES
            }
        }
    }

    data class Input(
        val orderId: Long,
        val comment: String,
        val rating: Int,
        val options: Int?,
        val tips: Double?,
        val paymentData: String?,
        val merchant: String?,
        val gateway: String?,
    ) {
        companion object {
            /**
             * A bare five-star rating with an empty comment and no options, tips or payment data.
             */
            fun fiveStar(orderId: Long): Input {
                return Input(
                    orderId = orderId,
                    comment = "",
                    rating = 5,
                    options = null,
                    tips = null,
                    paymentData = null,
                    merchant = null,
                    gateway = null
                )
            }
        }
    }
}
