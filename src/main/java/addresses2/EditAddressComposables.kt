/*
 * Draws the address edit screen in Compose: a bottom bar with a save button, and a form with name,
 * address, porch and comment fields. Both composables hold no state of their own. They draw only
 * from the AddressData passed in and report each edit or button press as an EditAddressAction
 * through onViewAction. Each keystroke sends an Update action with the field's whole new text, and
 * the field shows that text only once the caller passes back an AddressData that holds it.
 */
package addresses2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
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
import app.ui.components.AppGroupComponents
import app.ui.components.AppTextField
import app.ui.components.AppTextFieldReadOnly
import app.ui.components.DefaultButtonStyle
import app.ui.components.TrailingButton
import app.ui.components.appTextButton
import ua.com.soltetec.client.R
import ua.com.soltetec.models.places.Place

object EditAddressComposables {
    @Composable
    fun BottomBarContent(
        modifier: Modifier = Modifier,
        onViewAction: (EditAddressAction) -> Unit,
    ) {
        // The bar fills the width and adds the navigation bar inset, so the save button is not
        // drawn under the system navigation bar.
        Column(
            modifier = modifier.fillMaxWidth().navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The divider is drawn at the top of the bar, before the save button.
            AppGroupComponents.divider()

            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                text = stringResource(R.string.buttons_save),
                style = DefaultButtonStyle.INSTANCE,
            ) {
                // Sends only the save signal. The current field values must already be held
                // by whoever receives the earlier Update actions.
                onViewAction(ReadyAddressState.INSTANCE)
            }
        }
    }

    @Composable
    fun EditAddressContent(
        modifier: Modifier = Modifier,
        address: AddressData,
        onViewAction: (EditAddressAction) -> Unit,
    ) {
        // Every form field fills the width inside 16dp side and 8dp vertical padding, and the
        // fields are stacked top to bottom.
        Column(
            modifier = modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For a Home or Work favorite, the field shows the localized label instead of the
            // stored name and is disabled, so only plain addresses (favAttribute null) get a free
            // name. For example, with favAttribute = Work the field shows the work string, and
            // address.name is not shown.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = when (address.favAttribute) {
                    null -> address.name
                    Place.FavoriteAttribute.Home -> stringResource(R.string.ui_myAddresses_home)
                    Place.FavoriteAttribute.Work -> stringResource(R.string.ui_myAddresses_work)
                },
                label = stringResource(R.string.ui_myAddresses_edit_name),
                enabled = address.favAttribute == null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                maxLines = 1,
                onValueChange = { onViewAction(UpdateName(it)) },
            )

            Spacer(Modifier.height(24.dp))

            // This field is not typed into. Changing the address goes through the trailing button,
            // which sends EmptyAddressState (the address search).
            AppTextFieldReadOnly(
                modifier = Modifier.fillMaxWidth(),
                value = address.address,
                label = stringResource(R.string.ui_myAddresses_edit_address),
                trailingIcon = TrailingButton {
                    onViewAction(EmptyAddressState.INSTANCE)
                },
            )

            Spacer(Modifier.height(24.dp))

            // The porch is nullable. A null porch shows as an empty field, and a porch of 3 shows
            // as "3". The number keyboard only changes the keys offered, so UpdatePorch still
            // carries the raw text, and any parsing happens wherever that action is handled.
            AppTextField(
                modifier = Modifier.fillMaxWidth(),
                value = address.porch?.toString().orEmpty(),
                label = stringResource(R.string.ui_myAddresses_edit_porch),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next,
                ),
                singleLine = true,
                maxLines = 1,
                onValueChange = { onViewAction(UpdatePorch(it)) },
            )

            Spacer(Modifier.height(24.dp))

            // The comment is the last field and has no singleLine, so it can wrap. Its height is
            // fixed by the edit_text_height dimension, and the default IME action is used instead
            // of Next.
            AppTextField(
                modifier = Modifier.fillMaxWidth()
                    .height(dimensionResource(R.dimen.edit_text_height)),
                value = address.comment,
                label = stringResource(R.string.ui_order_comment_placeholder),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    imeAction = ImeAction.Default,
                ),
                onValueChange = { onViewAction(UpdateComment(it)) },
            )
        }
    }
}
