/*
 * Renders the account-deletion reason picker: a caption with one list row per reason, and a bottom
 * bar with a divider and a Done button. Both composables only read the ReasonViewModel they are
 * given and report taps through onViewAction. Neither changes the selection itself, so a tapped
 * row shows as selected only after the caller passes an updated view model.
 */
package app.privitro

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.appTextButton
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.StandardAppListItemStyle
import app.ui.components.captionTextStyle
import app.ui.components.AppGroupComponents.divider
import ua.com.soltetec.client.R

object PriviTroComposables {

    @Composable
    fun DeleteAccountReasonsContent(
        modifier: Modifier = Modifier,
        viewModel: ReasonViewModel,
        onViewAction: (ComposeState) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                stringResource(R.string.ui_profile_accountDeleted_reason),
                Modifier.padding(16.dp),
                AppColor.textSecondary,
                captionTextStyle
            )
            // Rows keep the order of viewModel.reasons, and selection is found by equality. When
            // selectedReason is null, every row gets the standard style and no check icon.
            viewModel.reasons.forEach { reason ->
                val isSelected = reason == viewModel.selectedReason
                // A row tap sends SelectReasonAction carrying that row's reason.
                ListItemSingleLine(
                    title = reason.title(),
                    maxLines = 2,
                    trailingIconRes = if (isSelected) R.drawable.ic_ok else null,
                    buttonStyle = if (isSelected) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                    onClick = { onViewAction(SelectReasonAction(reason)) }
                )
            }
        }
    }

    @Composable
    fun BottomContent(
        modifier: Modifier = Modifier,
        viewModel: ReasonViewModel,
        onViewAction: (ComposeState) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            divider(Modifier.fillMaxWidth())
            // Done sends StoppedState but stays disabled while selectedReason is null, so it
            // cannot finish before a reason is chosen.
            appTextButton(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                stringResource(R.string.buttons_done),
                DefaultButtonStyle.INSTANCE,
                enabled = viewModel.selectedReason != null,
                onClick = { onViewAction(StoppedState.INSTANCE) }
            )
        }
    }
}
