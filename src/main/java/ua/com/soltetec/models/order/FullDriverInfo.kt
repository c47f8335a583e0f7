/*
 * Holds an optional list of titled driver details, each with a UiText value.
 */
package ua.com.soltetec.models.order

import app.session2.StringArgs as UiText

data class FullDriverInfo(
    val info: List<FullDriverInfoItem>? = null
) {
    data class FullDriverInfoItem(
        val title: String,
        val value: UiText
    )
}
