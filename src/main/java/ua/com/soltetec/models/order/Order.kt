/*
 * Holds one order as an immutable snapshot: status, driver, route, timestamps, costs, timers and
 * payment or status-change states. Every field has a default, so Order() builds a blank
 * placeholder. isEmpty and isNotEmpty go only by whether id is zero. isActive and
 * isActiveWithoutCheck sort orders by status, and the nested types describe the driver search.
 */
package ua.com.soltetec.models.order

import app.constants.DefaultCountry
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.countrydata.Currency
import ua.com.soltetec.models.Driver
import java.util.Date

data class Order(
  val options: OrderOptions = OrderOptions.EMPTY,
  val route: OrderRoute = OrderRoute(),
  val status: OrderStatus? = null,
  val driver: Driver? = null,
  val created: Date = Date(),
  val updated: Date = Date(),
  val expiry: Date? = null,
  val accepted: Date? = null,
  val arriving: Date? = null,
  val arrived: Date? = null,
  val inProgress: Date? = null,
  val cost: Double = 0.0,
  val subtotalCost: Double = 0.0,
  val idleCost: Double = 0.0,
  val tipsForDriver: Double = 0.0,
  val currency: Currency = Currency(),
  val discount: Double = .0,
  val id: Long = 0,
  val version: Long = 0,
  val cityId: Int = 0,
  val country: Country = DefaultCountry.ukraine,
  val tzOffset: Int = 0,
  val clientRating: Double? = 0.0,
  val clientComment: String? = null,
  val clientCommentOptions: Int = 0,
  val flags: OrderFlags = OrderFlags(),
  val sharedUrl: String = "",
  val driverInBlackList: Boolean = false,
  val statusText: String = "",
  val paymentError: String = "",
  val canGetReport: Boolean = true,
  val arriveDelay: Long? = 0,
  val idleTimer: Long? = 0,
  val arriveTimer: Long? = 0,
  val freeWaitTimer: Long? = 0,
  val wayTimer: Long? = 0,
  val idleTimerStart: Long = 0,
  val arriveTimerStart: Long = 0,
  val freeWaitTimerStart: Long = 0,
  val wayTimerStart: Long = 0,
  val clientFeedbackCustomTips: List<Double>? = null,
  val clientMaxCustomTips: Double? = null,
  val changeOrderStatus: ChangeOrderStatus = ChangeOrderStatus.None,
  val changePaymentStatus: ChangePaymentStatus? = null,
  val changePaymentError: String? = null,
  val searchDriverStatus: SearchDriverStatus = SearchDriverStatus(status = SearchDriverStatus.Status.TAKEN, driver = null)
) {

  enum class ChangePaymentStatus {
    IN_PROGRESS,
    TRANSITION_CONFIRMED,
    TRANSITION_FAILED
  }

  enum class ChangeOrderStatus {
    None, Approved, Decline
  }

  // True when clientRating is null or exactly 0.0, so a new order with the default 0.0 still needs
  // checking.
  val needToCheck: Boolean
    get() = clientRating == null || clientRating == 0.0

  // && binds tighter than ||, so the last term means COMPLETED and needToCheck. A COMPLETED order
  // rated 4.5 is not active, but one rated 0.0 is. A null status matches no term.
  fun isActive() = status == OrderStatus.PROCESSING
    || status == OrderStatus.CARD_FAILED
    || status == OrderStatus.NO_DRIVERS_AVAILABLE
    || status == OrderStatus.ACCEPTED
    || status == OrderStatus.ARRIVED
    || status == OrderStatus.IN_PROGRESS
    || status == OrderStatus.COMPLETED && needToCheck

  // Same statuses as isActive but without the COMPLETED case, so completed orders never count
  // here, rated or not.
  fun isActiveWithoutCheck() = status == OrderStatus.PROCESSING
    || status == OrderStatus.CARD_FAILED
    || status == OrderStatus.NO_DRIVERS_AVAILABLE
    || status == OrderStatus.ACCEPTED
    || status == OrderStatus.ARRIVED
    || status == OrderStatus.IN_PROGRESS

  fun isEmpty() = id == 0L

  fun isNotEmpty() = id != 0L

  companion object {
    /**
     * Both constants keep id 0, so isEmpty() is true for CREATION as well as EMPTY.
     */
    val EMPTY = Order()
    val CREATION = Order(status = OrderStatus.CREATION)
  }

  data class SearchDriverStatus(
    val status: Status,
    val driver: Driver?
  ) {
    enum class Status { MATCHING, FREE_ETHER, SUGGESTED, TAKEN }

    data class Driver(
      val name: String,
      val avatar: String?,
      val rating: Float
    )

    /**
     * Any status but TAKEN counts as in progress, so the default TAKEN with no driver reads as not
     * searching.
     */
    fun isInProgress(): Boolean = status != Status.TAKEN
  }
}
