/*
 * Draws a single-choice quiz in Compose from a ChoiceViewModel: a header with a title and an
 * optional description, a list of selectable rows, and a bottom bar with a send button. These
 * composables hold no state of their own. The highlighted row and whether sending is enabled both
 * come from viewModel.selectedItemIndex. Every user input is reported only through onViewAction,
 * so the screen changes only when the caller supplies a new view model.
 */
package app.quiz.choice

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle18
import app.ui.components.regularTextStyle14
import app.ui.components.DefaultButtonStyle
import app.ui.reorder.AppClickableSurface
import ua.com.soltetec.client.R

object ChoiceQuizComposables {

    @Composable
    fun QuizContent(
        modifier: Modifier,
        viewModel: ChoiceViewModel,
        onViewAction: (Any) -> Unit
    ) {

        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColor.headerBackground)
                    .padding(16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                AppText(
                    text = viewModel.title.resolveComposable(),
                    color = AppColor.textPrimary,
                    style = montserratBoldTextStyle18,
                )
                // With a null description, the second text and its 8dp top padding are left out,
                // so the header holds only the title.
                viewModel.description?.let {
                    AppText(
                        modifier = Modifier.padding(top = 8.dp),
                        text = it.resolveComposable(),
                        color = AppColor.textSecondary,
                        style = regularTextStyle14,
                    )
                }
            }

            Column(
                modifier = Modifier.padding(8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Rows keep the list order, and a row is highlighted only when its position equals
                // selectedItemIndex, so a null index highlights none. Tapping the third row emits
                // SelectItem(2), but the highlight moves only after the caller binds a new view
                // model.
                viewModel.items.forEachIndexed { i: Int, item: ChoiceItem ->
                    QuizItem(
                        label = item.title.resolveComposable(),
                        selected = i == viewModel.selectedItemIndex,
                        onClick = { onViewAction.invoke(SelectItem(i)) }
                    )
                }
            }
        }
    }

    @Composable
    fun QuizItem(label: String, selected: Boolean, onClick: () -> Unit) {
        // A selected row gets a 1dp border in the theme's primary color, while an unselected row
        // gets a zero-width neutral border, so all rows keep the same shape and differ only in
        // color.
        AppClickableSurface(
            contentColor = if (selected) AppColor.selectedBackground else AppColor.unselectedBackground,
            containerColor = if (selected) AppColor.selectedContent else AppColor.neutral,
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(
                if (selected) 1.dp else 0.dp,
                if (selected) AppColor.primaryColorOfTheme else AppColor.neutral
            ),
            onClick = onClick,
        ) {
            AppText(label)
        }
    }

    @Composable
    fun BottomContent(
        modifier: Modifier,
        viewModel: ChoiceViewModel,
        onViewAction: (Any) -> Unit
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            AppGroupComponents.divider(modifier = Modifier.fillMaxWidth())
            // The click carries no index and emits the same NoSelection.INSTANCE object every
            // time.
            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(R.string.buttons_send),
                style = DefaultButtonStyle.INSTANCE,
                // Sending is possible only once an item is chosen whose flag is not set
                enabled = when {
                    // With an index of 1, the button is enabled only when
                    // items[1].isCommentAvailable is false. The index must lie within items, or
                    // the lookup throws during composition.
                    viewModel.selectedItemIndex == null -> false
                    else -> !viewModel.items[viewModel.selectedItemIndex!!].isCommentAvailable
                },
                onClick = { onViewAction.invoke(NoSelection.INSTANCE) }
            )
        }
    }
}
