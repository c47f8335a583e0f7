/*
 * Draws the body of a single-choice alert in Compose: an optional centered title, one row per
 * item, and an optional row of up to two buttons. Everything shown is read from the
 * DialogViewModel passed in. Every user action goes out through the onViewAction callback along
 * with a Boolean flag, so the caller decides what happens next. The item at selectedItemIndex is
 * drawn as the current choice and cannot be picked again. The other items and the buttons get
 * callbacks built from onViewAction.
 */
package app.dialog

import app.ui.components.montserratBoldTextStyle20
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.ui.components.ActiveAppListItemStyle
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton

import ua.com.soltetec.client.R

/**
 * Holds no state, so a single instance can serve any number of views.
 */
class SelectAlertContent {

    @Composable
    fun content(viewModel: DialogViewModel, onViewAction: (SelectAlertAction, Boolean) -> Unit) {
        val context = LocalContext.current
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // This block keeps its 24 dp padding even when title is null, so the list never starts
            // flush with the top edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(all = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                viewModel.title?.let { title ->
                    AppText(
                        title.format(context),
                        modifier = Modifier.fillMaxWidth(),
                        style = montserratBoldTextStyle20,
                        textAlign = TextAlign.Center
                    )
                }
            }
            viewModel.items.forEachIndexed { index, m ->
                val s = viewModel.selectedItemIndex?.takeIf { it == index }
                if (s != null) {
                    ListItemSingleLine(
                        title = m.resolveComposable(),
                        trailingIconRes = R.drawable.ic_check,
                        buttonStyle = ActiveAppListItemStyle.instance,
                        onClick = remember { {} }
                    )
                } else {
                    ListItemSingleLine(
                        title = m.resolveComposable(),
                        onClick = remember(onViewAction, index, viewModel) {
                            IndexedAlertCallback(onViewAction, index, viewModel) as () -> Unit
                        }
                    )
                }
            }
            val positiveButton = viewModel.positiveButton
            val negativeButton = viewModel.negativeButton
            // The button row is left out entirely when neither button is set.
            if (positiveButton != null || negativeButton != null) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    if (negativeButton != null) {
                        appTextButton(
                            modifier = Modifier.weight(1f),
                            text = negativeButton.format(context),
                            style = SecondaryOutlinedButtonStyle.INSTANCE,
                            onClick = remember(onViewAction) {
                                // The negative button is placed first and built with 0, and the
                                // positive one with 1, so the number rather than the label tells
                                // them apart.
                                AlertButtonCallback(onViewAction, 0) as () -> Unit
                            }
                        )
                    }
                    if (positiveButton != null) {
                        appTextButton(
                            modifier = Modifier.weight(1f),
                            text = positiveButton.format(context),
                            style = DefaultButtonStyle.INSTANCE,
                            onClick = remember(onViewAction) {
                                AlertButtonCallback(onViewAction, 1) as () -> Unit
                            }
                        )
                    }
                }
            }
        }
    }
}
