/*
 * Describes a trailing button as a drawable id (search icon by default), a tint flag and a
 * nullable click handler.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import ua.com.soltetec.client.R

/**
 * onClick has no default, so every construction must pass it, even if only null.
 */
@Immutable
data class TrailingBtn(
    @field:DrawableRes val icon: Int = R.drawable.ic_search,
    val useTint: Boolean = true,
    val onClick: (() -> Unit)?,
)
