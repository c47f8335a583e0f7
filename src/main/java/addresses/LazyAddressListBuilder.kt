/*
 * Fills a lazy list with one row per entry of addresses, read by index from the snapshot list. The
 * dragged row is lifted with zIndex and shifted by draggableState, a divider marks
 * selectedInDragIndex, and edit and delete taps become AddressEvents for onViewAction.
 */
package addresses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.components.AppGroupComponents.divider

internal class LazyAddressListBuilder(
	private val addresses: SnapshotStateList<AddressItem>,
	private val selectedInDragIndex: Int?,
	private val onViewAction: (AddressEvent) -> Unit,
	private val isDragging: Boolean,
	private val dragIndex: Int?,
	private val onDragStarted: (Int) -> Unit,
	private val draggableState: MutableState<Float>
) : (LazyListScope) -> Unit {
	override fun invoke(scope: LazyListScope) {
		scope.items(
			count = addresses.size,
			contentType = { index ->
				addresses[index]
				null
			}
		) { index ->
			val item = addresses[index]
			Column(
				modifier = Modifier.then(if (item.isInDrag) Modifier.zIndex(1f) else Modifier.zIndex(0f)),
			) {
				// With selectedInDragIndex 2, the divider with 8 dp vertical padding appears above
				// the third row only.
				if (selectedInDragIndex != null && index == selectedInDragIndex) {
					divider(modifier = Modifier. padding(horizontal = 0.dp, vertical = 8.dp))
				}

				// The drag offset is read inside graphicsLayer, so changes redraw the row without
				// recomposing it.
				// A home or work placeholder adds that address; any other row edits its address.
				MyAddressesView2.addressItem(
					modifier = Modifier
						.then(if (item.isInDrag) Modifier.graphicsLayer { translationY = draggableState.value } else Modifier),
					item = item,
					index = index,
					onEdit = { onViewAction(if (it.address.isHomeOrWork) AddAddress(it.address) else EditAddressAction(it.address)) },
					isSwiped = item.isExpanded,
					selectedIndex = dragIndex,
					onDelete = { onViewAction(DeleteAddressAction(it.address)) },
				)
			}
		}
	}
}
