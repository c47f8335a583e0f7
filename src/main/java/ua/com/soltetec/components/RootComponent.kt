/*
 * Turns order pushes, notification actions and messaging-token changes into async requests, then
 * handles each callback. For the token, onTokenChanged sends a non-empty, unsent token and counts
 * each attempt. handleTokenChanged then marks the token in chanMessagingToken as sent, resetting
 * the count, or as unsent. For orders, a pushed order is fetched and its notification is shown
 * while it is active or its group is cancelled otherwise. A five-star rating cancels the order's
 * group and writes the returned order back into chanOrdersFromServer, and sharing fetches the
 * order and starts a share intent. Every lateinit field must be assigned before any of these
 * methods runs.
 */
package ua.com.soltetec.components

import android.content.Intent
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.ViewLifecycleAdapter
import app.core2.MessageStore
import app.orders.share.OrderShare
import ua.com.soltetec.api.FeedbackRequest
import ui.AddressFormatter
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.NotificationAction
import ua.com.soltetec.models.NotificationModel
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.updateSpecifiedOrderToCopy

class RootComponent : ViewLifecycleAdapter() {

  lateinit var chanOrdersFromServer: ChanViewAction<Array<Order>>

  lateinit var chanMessagingToken: ChanViewAction<MessagingToken>
  lateinit var asyncGetOrder: ExecutableAction<Long, Order>
  lateinit var asyncRate: ExecutableAction<FeedbackRequest.Input, Order>
  lateinit var asyncMessagingTokenRequest: ExecutableAction<String, Unit>

  lateinit var notificationExecutor: MessageStore

  // setup retry count limitation
  private var tokenRequestRetryCount = 0
  /**
   * Caps requests between successful sends; only a success resets the count to zero.
   */
  private val MAX_TOKEN_REQUEST_RETRY_COUNT = 5

  companion object {
    fun copyAsUnsent(token: MessagingToken): MessagingToken {
      return token.copy(isSentToServer = false)
    }

    @JvmStatic
    fun orderPushHandler(component: RootComponent, error: ErrorResponse?, order: Order?) {
      // A failed fetch or a missing order leaves notifications untouched.
      if (error != null || order == null) return

      if (order.isActive()) {
        val status = NotificationModel.createOrderStatus(order)
        component.notificationExecutor.showNotification(status)
      } else {
        // The group id is taken from the same status model that active orders get, so the cancel
        // targets that order's notification group.
        val groupId = NotificationModel.createOrderStatus(order).id
        component.notificationExecutor.cancelGroup(groupId)
      }
    }

    private fun updateOrderCopy(order: Order, orders: Array<Order>): Array<Order> {
      return orders.updateSpecifiedOrderToCopy(order)
    }

    private fun handleNotificationAction(component: RootComponent, action: NotificationAction, error: ErrorResponse?, order: Order?) {
      if (error != null || order == null) return

      // The only caller passes a RateFive action, so the cast holds; the group id is the order id
      // as text.
      val groupId = (action as NotificationAction.RateFive).orderId.toString()
      component.notificationExecutor.cancelGroup(groupId)
      // Replaces the matching order in the channel's array with the rated order returned by the
      // server.
      component.chanOrdersFromServer.update { orders: Array<Order> -> updateOrderCopy(order, orders) }
    }

    fun copyAsSent(token: MessagingToken): MessagingToken {
      return token.copy(isSentToServer = true)
    }

    @JvmStatic
    fun handleTokenChanged(component: RootComponent, error: ErrorResponse?, result: Unit?) {
      // Marking the token unsent lets a later onTokenChanged call retry it while the count is
      // under the limit.
      if (error != null) {
        component.chanMessagingToken.update(::copyAsUnsent)
      } else {
        component.tokenRequestRetryCount = 0 // reset on success
        component.chanMessagingToken.update(::copyAsSent)
      }
    }

    private fun startOrderActivity(error: ErrorResponse?, order: Order?) {
      if (error != null || order == null) return

      val context = AddressFormatter.getAppContext()
      val intent = OrderShare.createShareIntent(
        AddressFormatter.getAppContext().applicationContext,
        order
      )
      // Starting an activity from the application context, rather than from an activity, requires
      // FLAG_ACTIVITY_NEW_TASK.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      context.startActivity(intent)
    }
  }

  fun onTokenChanged(newToken: MessagingToken) {
    // Example: with the count at 4 and an unsent token, the count becomes 5 and a request is sent;
    // if it fails, the next call sees 5 and sends nothing.
    if (newToken.isNotEmpty() && !newToken.isSentToServer
      && tokenRequestRetryCount < MAX_TOKEN_REQUEST_RETRY_COUNT
    ) {
      tokenRequestRetryCount += 1
      asyncMessagingTokenRequest.execute(newToken.token) { error, result -> handleTokenChanged(this, error, result) }
    }
  }

  /**
   * A signed-out user's token is marked unsent, so it is sent again for the next sign-in.
   */
  fun unauthorized(unit: Unit) {
    chanMessagingToken.update(::copyAsUnsent)
  }

  fun onOrderPush(orderId: Long) {
    asyncGetOrder.execute(orderId) { error, order -> orderPushHandler(this, error, order) }
  }

  fun onNotificationAction(action: NotificationAction) {
    when (action) {
      is NotificationAction.RateFive ->
        asyncRate.execute(FeedbackRequest.Input.fiveStar(action.orderId)) { error, order ->
          handleNotificationAction(this, action, error, order)
        }
      is NotificationAction.ShareRide ->
        asyncGetOrder.execute(action.orderId) { error, order -> startOrderActivity(error, order) }
    }
  }
}
