/*
 * Sends changes to an existing order as a POST with an X-ACTION header of CHANGE_ROUTE_OPTIONS.
 * The changes can be route points, extra services, passenger contact, tips or the payment method,
 * and the returned order DTO is mapped to an Order model. In carries the order id and optional
 * groups, and a null group adds no body fields. getBody also builds the request path that
 * overridePath returns, so getBody must be called first.
 */
package ua.com.soltetec.api.order.updates

import app.core.PayloadCodec
import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.Passenger
import ua.com.soltetec.models.order.Option
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.places.Place

class OrderUpdatesSendRequest :
  ApiRequestPost<OrderUpdatesSendRequest.In, Order, CreateOrderRequest.OrderDto>(
    "api/v1/client/orders/%s",
    CreateOrderRequest.OrderDto::class
  ) {

  companion object {

    const val CHANGES_DECLINED = 962

    /**
     * The JSON is built by joining strings, so an option with id 7 gives {"id":"7"}.
     */
    private fun toServiceJson(option: Option) = "{\"id\":\"" + option.id + "\"}"
  }

  data class In(
    val orderId: Long,
    val places: List<Place>? = null,
    val options: AdditionalOptions? = null,
    val paymentMethod: PaymentMethodUpdates? = null
  ) {

    data class AdditionalOptions(
      val services: List<Option> = emptyList(),
      val passenger: Passenger? = null,
      val tips: Double? = null
    )

    data class PaymentMethodUpdates(
      val id: String,
      val walletToken: String? = null,
      val merchant: String? = null,
      val gateway: String? = null
    )
  }

  private lateinit var finalPath: String

  override fun fetchOutput(input: In, output: CreateOrderRequest.OrderDto) = output.toModel()

  override fun getBody(input: In): Map<String, String> {
    // overridePath returns this value, and because the field is lateinit, reading it before
    // getBody has run throws.
    finalPath = path.format(input.orderId.toString())

    return mutableMapOf<String, String>().apply {
      // The first place is the pickup point; only the following ones are sent
      input.places?.let { places ->
        with(places) {
          // Index 0 is skipped, so the second place becomes place2_payload and the third becomes
          // place3_payload, and each key matches the place's 1-based position.
          forEachIndexed { index, place ->
            if (index > 0) {
              // A null payload is scrambled as an empty string, so the key is still sent.
              put("place${index + 1}_payload", PayloadCodec.scrambleLocation(place.payload ?: ""))
            }
          }
        }
      }

      input.options?.let { additionalOptions ->

        (additionalOptions.services
          .takeIf { it.isNotEmpty() }
          ?.joinToString(",", "[", "]") { toServiceJson(it) } ?: "[]")
          .let { put("services", it) }

        // Name and phone are added only together, and only when the passenger's phone number is
        // not empty.
        additionalOptions.passenger?.let { passenger ->
          passenger.takeIf { it.isPhoneNumberNotEmpty() }?.let { validPassenger ->
            put("externalName", validPassenger.name)
            put("externalPhone", validPassenger.phone.fullNumberOrEmpty(false))
          }
        }
        // The tips value is sent as Double.toString, so 5 becomes "5.0".
        additionalOptions.tips?.let { put("tips", it.toString()) }
      }

      // Only the method id is required, and the wallet token, gateway and merchant are each added
      // only when they are not null.
      input.paymentMethod?.let { pm ->
        put("paymentMethodId", pm.id)
        pm.walletToken?.let { put("paymentData", it) }
        pm.gateway?.let { put("googlePayGateway", it) }
        pm.merchant?.let { put("googlePayMerchant", it) }
      }
    }
  }

  override fun getHeaders(input: In): Map<String, String> {
    return HashMap<String, String>().apply {
      this["X-ACTION"] = "CHANGE_ROUTE_OPTIONS"
    }
  }

  override fun overridePath(): String {
    return finalPath
  }

  /**
   * Besides codes 1 and 2, CHANGES_DECLINED becomes 962, the companion constant that callers can
   * compare against.
   */
  override fun processErrorCode(error: String?) =
    when (error) {
      "ORDER_CREATE_UNPAID_DEBT" -> ErrorCode(1)
      "ACCOUNT_LOCKED" -> ErrorCode(2)
      "CHANGES_DECLINED" -> ErrorCode(CHANGES_DECLINED)
      else -> super.processErrorCode(error)
    }
}
