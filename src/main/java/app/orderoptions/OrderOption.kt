package app.orderoptions

import app.session2.StringArgs
import app.session2.StringArgs as UiText

/**
 * Row of the order options list: the option with its icon, name, price text and info, and
 * whether it can be chosen and is chosen.
 */
data class OrderOption(
    val id: String,
    val iconRes: Int,
    val name: String,
    val description: StringArgs,
    val additionalDescription: UiText,
    val isAvailable: Boolean,
    val isSelected: Boolean,
)
