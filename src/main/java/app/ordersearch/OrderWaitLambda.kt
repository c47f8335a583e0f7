/*
 * Composable that shows one fixed driver-search text with an emoji in a top-start column, drawn by
 * OrderWaitView.SearchText.
 */
package app.ordersearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import ua.com.soltetec.components.orders.search.OrderWaitView
import ua.com.soltetec.models.rc.DriverSearchTexts

@Composable
fun OrderWaitLambda() {
    // The text is built again on each recomposition, with rarity OFTEN and duration 1000 always
    // set.
    val text = DriverSearchTexts.Text(
        text = "\u0422\u0430 \u043a\u0443\u0434\u0438 \u0436 \u0432\u043e\u043d\u0438 \u043f\u043e\u0434\u0456\u043b\u0438\u0441\u044c!",
        emoji = "🧐",
        rarity = DriverSearchTexts.Text.Rarity.OFTEN,
        duration = 1000
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SearchTextState wraps the text for the view.
        OrderWaitView.SearchText(SearchTextState(text = text))
    }
}
