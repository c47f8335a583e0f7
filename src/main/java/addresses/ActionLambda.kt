/*
 * Packs several click handlers into one () -> Unit: three untyped slots hold a handler and its
 * arguments, and kind picks which casts and calls run on invoke. Callers must fill the slots in
 * the order their kind expects, since nothing is checked until a cast fails.
 */
package addresses

import android.content.Context
import androidx.compose.runtime.MutableState
import app.profile.UserProfileView
import ua.com.soltetec.components.menu.trips.ItemType
import app.trips.ui.OpenDetailsItem
import app.trips.ui.TripItem
import app.ui.settings.BlacklistItemState
import app.ui.settings.RemoveAction
import chat.ui.QuickMessage
import chat.ui.QuickMessageEvent
import googleauth.GoogleAuthHelper
import ua.com.soltetec.client.R
import views.findActivity

internal class ActionLambda(
	private val first: Any,
	private val second: Any,
	private val third: Any,
	private val kind: Int,
) : () -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke() {
		// Any kind other than 0 to 4 is handled as a quick message.
		when (kind) {
			0 -> {
				val onAction = first as (ChatLoadResult) -> Unit
				val activeToast = second as MutableState<Int?>
				val lastToast = third as MutableState<Int?>

				val active = activeToast.value
				// Loaded is true only when activeToast holds a value different from lastToast,
				// e.g. 5 and 3 give true, 5 and 5 give false; both states are cleared afterwards.
				onAction(ChatLoadResult(loaded = active != null && active != lastToast.value))
				lastToast.value = null
				activeToast.value = null
			}
			1 -> {
				val onExpandedChange = first as (AddressItem?) -> Unit
				val onChange = second as (DeleteAddressAction) -> Unit
				val address = third as AddressItem
				// Collapses the row first, then sends the delete for its address.
				onExpandedChange(null)
				onChange(DeleteAddressAction(address.address))
			}
			2 -> (first as GoogleAuthHelper).signIn(
				activity = (second as UserProfileView).findActivity()!!,
				webClientId = (third as Context).getString(R.string.google_client_id),
				listener = second.onUserAction
			)
			3 -> {
				val preDelete = second as (BlacklistItemState, Boolean) -> Unit
				val element = third as BlacklistItemState
				val onActionClick = first as (RemoveAction) -> Unit
				preDelete(element, false)
				onActionClick(RemoveAction(element.driver))
			}
			4 -> {
				val onClick = first as (OpenDetailsItem) -> Unit
				val itemType = second as ItemType
				val item = third as TripItem
				onClick(OpenDetailsItem(itemType, item.model.id))
			}
			else -> {
				val action = first as (QuickMessageEvent) -> Unit
				val message = second as QuickMessage
				val tripDt = third as String
				action(QuickMessageEvent(message, tripDt))
			}
		}
	}

	/**
	 * Maps the blacklist arguments onto the slots kind 3 reads: the remove handler first, then
	 * preDelete, then the element.
	 */
	constructor(
		preDelete: (BlacklistItemState, Boolean) -> Unit,
		element: BlacklistItemState,
		onActionClick: (RemoveAction) -> Unit,
	) : this(
		onActionClick,
		preDelete,
		element,
		3
	)
}
