/*
 * Draws the body of an alert from the fields of a ViewModel2: an optional block with a header
 * icon, a header and a message, then one list row per list item, then a button area. Tapping a
 * list item that has an action id, or tapping either button, passes an OnAction carrying that id
 * to the onAction callback. The composables never change the view model themselves.
 * CustomAlertContent chooses the button layout: FullHeightButtons stacks the buttons with the
 * positive one on top, and OneLineButtons puts them side by side with the negative one first. All
 * texts are formatted with the current Android context.
 */
package customalert

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.ListItemSingleLine
import app.ui.components.appTextButton

class CustomAlertComposables {
    /**
     * Each section appears only when its fields are set, so a view model with nothing set draws an
     * empty column that has only its 16 dp top padding.
     */
    @Composable
    fun CustomAlertContent(
        viewModel: ViewModel2,
        onAction: (ViewAction) -> Unit
    ) {
        // The context is read once during composition and passed to every format call below, for
        // the header, the message and the list item texts.
        val context = LocalContext.current
        // The children come in this order: the header block, one ListItemSingleLine per list item,
        // then the buttons. A list item without an actionId gets a null onClick. Otherwise its
        // click lambda is remembered with onAction and the id as keys, so it is rebuilt only when
        // one of them changes.
        Column(
            modifier = Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                if (viewModel.headerIcon != null || viewModel.header != null || viewModel.message != null) {
                    // This block is drawn when at least one of the three fields is set. Its
                    // children are spaced 16 dp apart, and a missing child leaves no gap. The icon
                    // size falls back to Dp.Unspecified when headerIconSize is null, and the icon
                    // is tinted only when headerIconTint is set.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .padding(
                                top = 8.dp,
                                bottom = 24.dp
                            ),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                        content = {
                            viewModel.headerIcon?.let { icon ->
                                Image(
                                    painter = painterResource(icon),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(vertical = 6.dp)
                                        .size(viewModel.headerIconSize ?: Dp.Unspecified),
                                    colorFilter = viewModel
                                        .headerIconTint
                                        ?.let { tint ->
                                            androidx.compose.ui.graphics.ColorFilter.tint(tint)
                                        }
                                )
                            }
                            viewModel.header?.let { header ->
                                AppText(
                                    text = header.format(context),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    style = montserratBoldTextStyle20,
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            }
                            viewModel.message?.let { messageText ->
                                AppText(
                                    text = messageText.format(context),
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    color = AppColor.paletteL,
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            }
                        }
                    )
                }
                viewModel.listItems.forEach { listItem ->
                    ListItemSingleLine(
                        title = listItem.text.format(context),
                        leadingIconRes = listItem.icon,
                        onClick = listItem.actionId?.let { remember(onAction, it) { { onAction(OnAction(it)) } } },
                        // Only the primary content colour and the start icon tint are the item's
                        // own; every other value stays the style's (defaults 987).
                        buttonStyle = app.ui.components.StandardAppListItemStyle.INSTANCE.copy(
                            0L, listItem.contentPrimaryColor.value.toLong(), listItem.startIconTint, null, 0L,
                            null, null, currentComposer, 0, 987
                        )
                    )
                }
                if (viewModel.negativeButton != null || viewModel.positiveButton != null) {
                    // Both layouts draw only the buttons that are set, so a single button fills
                    // the width in either case.
                    if (viewModel.fullHeightButton) {
                        FullHeightButtons(viewModel, onAction)
                    } else {
                        OneLineButtons(viewModel, onAction)
                    }
                }
            }
        )

    }

    /**
     * Stacks the buttons at full width with 8 dp between them. Each button sends its action id.
     */
    @Composable
    fun FullHeightButtons(viewModel: ViewModel2, onAction: (ViewAction) -> Unit) {
        // The context is read here for the same reason as in CustomAlertContent, to format each
        // button's text.
        val context = LocalContext.current
        // FULL HEIGHT BUTTONS
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                viewModel.positiveButton?.apply {
                    // The positive button comes first and uses the default style. Its click lambda
                    // is remembered with onAction and this button as keys, and it sends the
                    // button's actionId.
                    appTextButton(
                        style = app.ui.components.DefaultButtonStyle.INSTANCE,
                        modifier = Modifier.fillMaxWidth(),
                        text = text.format(context),
                        onClick = remember(onAction, this) {
                            { onAction(OnAction(actionId)) }
                        }
                    )
                }
                viewModel.negativeButton?.apply {
                    // The negative button sits 8 dp below the positive one and uses the outlined
                    // secondary style.
                    appTextButton(
                        style = app.ui.components.SecondaryOutlinedButtonStyle.INSTANCE,
                        modifier = Modifier.fillMaxWidth(),
                        text = text.format(context),
                        onClick = remember(onAction, this) {
                            { onAction(OnAction(actionId)) }
                        }
                    )
                }
            }
        )
    }

    /**
     * Each button has weight 1, so two buttons split the width that remains after the padding and
     * the gap. For example, a 360 dp wide row gives 360 - 32 - 8 = 320 dp, which is 160 dp per
     * button. A lone button takes the whole width. The negative button comes first here, the
     * reverse of the stacked order.
     */
    @Composable
    fun OneLineButtons(viewModel: ViewModel2, onAction: (ViewAction) -> Unit) {
        val context = LocalContext.current
        // ONE LINE BUTTON
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            content = {
                viewModel.negativeButton?.apply {
                    // This uses the same outlined style and remembered click lambda as in the
                    // stacked layout.
                    appTextButton(
                        style = app.ui.components.SecondaryOutlinedButtonStyle.INSTANCE,
                        modifier = Modifier.weight(1f),
                        text = text.format(context),
                        onClick = remember(onAction, this) {
                            { onAction(OnAction(actionId)) }
                        }
                    )
                }
                viewModel.positiveButton?.apply {
                    // The positive button sits at the end of the row and uses the default style.
                    appTextButton(
                        style = app.ui.components.DefaultButtonStyle.INSTANCE,
                        modifier = Modifier.weight(1f),
                        text = text.format(context),
                        onClick = remember(onAction, this) {
                            { onAction(OnAction(actionId)) }
                        }
                    )
                }
            }
        )
    }
}
