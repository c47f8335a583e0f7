/*
 * Draws the loyalty program content in a box painted with the theme background colour, through a
 * shared singleton whose composable invoke takes no arguments.
 */
package app.loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColor

class AboutLoyaltyLambda1 {
    companion object {
        val instance = AboutLoyaltyLambda1()
    }

    @Composable
    operator fun invoke() {
        // The empty lambdas and the plain Modifier mean the content's callbacks do nothing in this
        // use.
        Box(
            Modifier
                .background(
                    AppColor.backgroundColorOfTheme
                ), contentAlignment = Alignment.TopStart
        ) { with(AboutLoyaltyView.content) { AboutLoyaltyProgramContent({}, Modifier, {}) } }
    }
}
