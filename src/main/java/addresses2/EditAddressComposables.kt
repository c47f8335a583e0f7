package addresses2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ua.com.soltetec.ui.kit.AppButton
import app.ui.components.AppGroupComponents
import app.ui.components.AppTappableTextField
import app.ui.components.AppTextField
import app.ui.components.DefaultButtonStyle
import app.ui.components.TrailingButton
import app.ui.compose.bottomBarStyle
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place

/**
 * Stateless screen pieces. They hold no state of their own; they render the given data and report
 * every user action through onViewAction.
 */
object EditAddressComposables {
    @Composable
    fun BottomBarContent(
        modifier: Modifier = Modifier,
        onViewAction: (EditAddressAction) -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxWidth().bottomBarStyle(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppGroupComponents.HorizontalDivider()

            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                text = stringResource(R.string.buttons_save),
                buttonStyle = DefaultButtonStyle.INSTANCE,
            ) {
                // Sends only the SaveAddress signal. The current field values must already be held
                // by whoever receives the earlier Update actions.
                onViewAction(SaveAddress)
            }
        }
    }

    @Composable
    fun EditAddressContent(
        modifier: Modifier = Modifier,
        address: AddressData,
        onViewAction: (EditAddressAction) -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = when (address.favAttribute) {
                    null -> address.name
                    Place.FavoriteAttribute.HOME -> stringResource(R.string.ui_myAddresses_home)
                    Place.FavoriteAttribute.WORK -> stringResource(R.string.ui_myAddresses_work)
                },
                hintText = stringResource(R.string.ui_myAddresses_edit_name),
                enabled = address.favAttribute == null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                isSingleLine = true,
                maxLines = 1,
                onValueChanged = { onViewAction(UpdateName(it)) },
            )

            Spacer(Modifier.height(24.dp))

            // This field is not typed into. Changing the address goes through the trailing button,
            // which sends EditAddressMenu.
            AppTappableTextField(
                modifier = Modifier.fillMaxWidth(),
                value = address.address,
                hintText = stringResource(R.string.ui_myAddresses_edit_address),
                trailingButton = TrailingButton {
                    onViewAction(EditAddressMenu)
                },
            )

            Spacer(Modifier.height(24.dp))

            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = address.porch?.toString().orEmpty(),
                hintText = stringResource(R.string.ui_myAddresses_edit_porch),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                isSingleLine = true,
                maxLines = 1,
                onValueChanged = { onViewAction(UpdatePorch(it)) },
            )

            Spacer(Modifier.height(24.dp))

            // This is the only multi-line field. It has a fixed height from resources and no
            // single-line limit.
            AppTextField(
                modifier = Modifier.fillMaxWidth()
                    .height(dimensionResource(R.dimen.edit_text_height)),
                value = address.comment,
                hintText = stringResource(R.string.ui_order_comment_placeholder),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default,
                ),
                onValueChanged = { onViewAction(UpdateComment(it)) },
            )
        }
    }
}
