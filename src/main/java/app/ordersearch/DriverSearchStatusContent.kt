/*
 * Picks the centered content for the order-wait screen from the driver search status: waiting
 * dots, driver assigned, or the found driver.
 */
package app.ordersearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.Order.SearchDriverStatus.Status

/**
 * Returns a composable lambda instead of being composable itself, so the status is captured when
 * this function is called and a new status needs a new lambda.
 */
fun DriverSearchStatusContent(driverSearch: Order.SearchDriverStatus?): @Composable () -> Unit = {
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // A null search object lands in the null branch and shows the same waiting text as SEARCHING.
    when (driverSearch?.status) {
      null -> OrderWaitView.AnimatedWaitingPointsText()
      Status.TAKE_OFF -> OrderWaitView.DriverAssigned()
      // The non-null status came from driverSearch, so driverSearch is non-null here.
      Status.FOUND -> OrderWaitView.DriverAppeared(driverSearch!!.driver)
      Status.SEARCHING -> OrderWaitView.AnimatedWaitingPointsText()
      // CLIENT_WAITING renders nothing, leaving the column empty.
      Status.CLIENT_WAITING -> {}
    }
  }
}
