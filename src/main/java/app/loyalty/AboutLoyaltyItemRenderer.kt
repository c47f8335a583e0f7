/*
 * Renders one item of the about-loyalty lazy list, forwarding every action its composable emits to
 * onAction.
 */
package app.loyalty

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AboutLoyaltyItemRenderer(
    private val onAction: (viewAction: AboutLoyaltyViewAction) -> Unit, val viewId: Int
) {

    @Composable
    fun LazyItemScope.renderItem() {

        // viewId 0 draws Body; any other value, including negatives, draws Support.
        when (viewId) {

            0 -> {

                AboutLoyaltyView.content.Body { onAction(it as AboutLoyaltyViewAction) }
            }

            else -> {

                AboutLoyaltyView.content.Support { onAction(it as AboutLoyaltyViewAction) }
            }
        }
    }
}
