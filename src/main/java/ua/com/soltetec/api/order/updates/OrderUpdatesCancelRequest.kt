/*
 * Cancels pending changes to an order: it sends a POST with an empty body and an X-ACTION header
 * of CANCEL_CHANGES, then maps the returned order DTO to an Order model. getBody must run before
 * overridePath, since only getBody fills the order id into the path.
 */
package ua.com.soltetec.api.order.updates

import ua.com.soltetec.api.base.ApiRequestPost
import ua.com.soltetec.api.order.CreateOrderRequest
import ua.com.soltetec.models.order.Order

class OrderUpdatesCancelRequest :
  ApiRequestPost<Long, Order, CreateOrderRequest.OrderDto>(
    "api/v1/client/orders/%s",
    CreateOrderRequest.OrderDto::class
  ) {

  private lateinit var finalPath: String

  override fun fetchOutput(input: Long, output: CreateOrderRequest.OrderDto) = output.toModel()

  override fun getBody(input: Long): Map<String, String> {
    finalPath = path.format(input)
    return emptyMap()
  }

  override fun getHeaders(input: Long): Map<String, String> {
    return HashMap<String, String>().apply {
      this["X-ACTION"] = "CANCEL_CHANGES"
    }
  }

  override fun overridePath(): String {
    return finalPath
  }

  /**
   * Two server error names become codes 1 and 2; anything else, null included, goes to the base
   * handling.
   */
  override fun processErrorCode(error: String?) =
    when (error) {
      "ORDER_CREATE_UNPAID_DEBT" -> ErrorCode(1)
      "ACCOUNT_LOCKED" -> ErrorCode(2)
      else -> super.processErrorCode(error)
    }
}
