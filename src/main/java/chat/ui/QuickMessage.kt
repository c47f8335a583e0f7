/*
 * Preset chat reply: a fixed analytics id plus its display text resource.
 */
package chat.ui

import app.session2.ImmutableStringArgs

data class QuickMessage(
    val analyticId: String,
    val message: ImmutableStringArgs
)
