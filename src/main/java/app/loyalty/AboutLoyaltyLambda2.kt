/*
 * Composable singleton that draws the loyalty screen's Title inside a lazy list item.
 */
package app.loyalty

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class AboutLoyaltyLambda2 {
    companion object {
        val instance = AboutLoyaltyLambda2()
    }

    @Composable
    operator fun LazyItemScope.invoke() {
        with(AboutLoyaltyView.content) { Title() }
    }
}
