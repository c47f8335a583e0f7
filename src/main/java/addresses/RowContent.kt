/*
 * Holds one of two kinds of row content in shared untyped fields: the address constructor sets
 * kind 0 with zip code, text, action handler and item, the passenger constructor sets kind 1 with
 * passenger, drag numbers, expanded state and button style. Each composable casts the fields back
 * without reading kind, so AddressSuffixContent fits only address instances and
 * ListItemOrderOptions only passenger ones.
 */
package addresses

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.components.ButtonStyleSpec
import app.ui.components.PassengerBadgeContent
import app.ui.components.StandardAppListItemStyle
import app.ui.reorder.AppClickableSurface
import app.compose.shapes.SetStateLambda
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Passenger

internal class RowContent private constructor(
	private val kind: Int,
	private val item: Any?,
	private val extra: Any?,
	private val isReorderable: Boolean,
	private val onAction: Any?,
	private val owner: Any?,
) {
	constructor(
		zipCode: String,
		addressText: String,
		isReorderable: Boolean,
		onAddressAction: (AddressEvent) -> Unit,
		item: AddressItem,
	) : this(0, zipCode, addressText, isReorderable, onAddressAction, item)

	constructor(
		passenger: Passenger,
		numbersInDragMode: List<String>,
		expandedState: MutableState<Boolean>,
		isReorderable: Boolean,
		buttonStyle: ButtonStyleSpec,
	) : this(1, passenger, numbersInDragMode, isReorderable, expandedState, buttonStyle)

	@Composable
	fun BoxScope.AddressSuffixContent() {
		val zipCode = item as String
		val addressText = extra as String
		// Shadows the item field, which here holds the zip code.
		val item = owner as AddressItem
		val onAddressAction = onAction as (AddressEvent) -> Unit
		val icon = if (isReorderable) R.drawable.ic_reorder else item.address.icon
		// Reorder mode wins over the home or work colour, which wins over the theme colour.
		val primaryColor = if (isReorderable) {
			AppColor.reorderIconColor
		} else if (item.address.isHomeOrWork) {
			AppColor.favoriteIconColor
		} else {
			AppColor.primaryColorOfTheme
		}
		// Only the dragged row gets a background resolved against AppColor.systemDark; other rows
		// use the theme background.
		val backgroundColor30 = when {
			item.isInDrag -> ColorGradient(Color(0xFFF0F6FA), Color(0xFF17181A)).resolve(AppColor.systemDark)
			else -> AppColor.backgroundColorOfTheme
		}
		val style = StandardAppListItemStyle.colors(
			backgroundColor = backgroundColor30,
			textColor = primaryColor
		)
		// The two handlers differ only in their last argument, 1 for the suffix and 2 for delete,
		// and each is rebuilt when one of its keys changes.
		val onSuffixClick = remember(isReorderable, onAddressAction, item) {
			AddressDeleteAction(isReorderable, onAddressAction, item, 1)
		}
		val onDeleteClick = remember(isReorderable, onAddressAction, item) {
			AddressDeleteAction(isReorderable, onAddressAction, item, 2)
		}
		MyAddressesView.content(
			zipCode,
			addressText,
			icon,
			style,
			onSuffixClick = onSuffixClick,
			onDeleteClick = onDeleteClick
		)
	}

	@Composable
	fun ListItemOrderOptions(modifier: Modifier) {
		val passenger = item as Passenger
		val numbersInDragMode = extra as List<String>
		// Nothing is drawn when the passenger has no phone number and there are no drag numbers.
		if (passenger.isPhoneNumberNotEmpty || numbersInDragMode.isNotEmpty()) {
			val expandedState = onAction as MutableState<Boolean>
			// remember has no keys, so the first SetStateLambda is kept while this call stays in
			// composition.
			val onClick = remember { SetStateLambda(expandedState, 3) }
			AppClickableSurface(
				modifier = modifier,
				onClick = onClick
			) {
				PassengerBadgeContent(
					passenger = passenger,
					isPhoneNumberNotEmpty = isReorderable,
					buttonStyle = owner as ButtonStyleSpec,
					numbersInDragMode = numbersInDragMode
				)
			}
		}
	}
}
