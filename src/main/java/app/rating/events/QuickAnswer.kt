/*
 * A selectable quick answer: an analytics id paired with its display title.
 */
package app.rating.events

import app.session2.ImmutableStringArgs

data class QuickAnswer(
    val analyticsId: String,
    val title: ImmutableStringArgs,
) {
}
