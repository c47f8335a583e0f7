/*
 * Wraps a driver-search text for the search view; toString renders the wrapper as Text(text=...).
 */
package app.ordersearch

import app.storage2.ComposableFunctionBase
import ua.com.soltetec.models.rc.DriverSearchTexts

data class SearchTextState(val text: DriverSearchTexts.Text) : ComposableFunctionBase() {
    override fun toString(): String = "Text(text=$text)"
}
