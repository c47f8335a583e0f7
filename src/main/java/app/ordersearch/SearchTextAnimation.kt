/*
 * Fills all available space with a ConstraintLayout and renders the given text through
 * SearchTextLayout, leaving the AnimatedContentScope receiver unused.
 */
package app.ordersearch

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import ua.com.soltetec.models.rc.DriverSearchTexts

// Содержимое AnimatedContent для текущего текста поиска водителя
val SearchTextAnimation: @Composable AnimatedContentScope.(DriverSearchTexts.Text) -> Unit = { currentText ->
	ConstraintLayout(modifier = Modifier.fillMaxSize()) {
		SearchTextLayout(currentText)
	}
}
