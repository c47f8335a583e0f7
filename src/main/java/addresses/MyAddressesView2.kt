/*
 * Renders the saved-addresses screen in Compose: a list that can be reordered by dragging and
 * whose rows can be swiped to delete, plus a bottom bar. myAddressesContent holds the selection,
 * drag and hover indices, builds a mutable list of AddressItem from the addresses it receives, and
 * passes callbacks to addressList. addressList attaches AddressDragGestureHandler to a LazyColumn
 * and fills the column through LazyAddressListBuilder. Moves are applied to the local list first
 * and then reported through onViewAction as AddressEvent values, ending with OnDragEndEvent.
 * addressItem draws one row, either an add-home or add-work placeholder or a swipeable saved
 * address.
 */
package addresses

import android.os.Vibrator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.Image
import androidx.compose.ui.input.pointer.pointerInput
import kotlin.collections.mapIndexed

import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemSingleLineWithButton
import app.ui.components.ListItemTwoLinesWithButton
import app.ui.components.appTextButton
import app.ui.components.regularTextStyle14
import app.ui.dimens.listItemDimens
import androidx.compose.foundation.layout.navigationBarsPadding
import swipe.EndSwipeToRevealItem
import app.theme.AppColor
import ua.com.soltetec.models.places.Place

internal object MyAddressesView2 {

    @Composable
    fun myAddressesContent(
        modifier: Modifier = Modifier,
        addresses: List<SavedAddress>,
        onViewAction: (AddressEvent) -> Unit,
    ) {
        // selectedIndex marks the row chosen through onSelect, draggedIndex the row where a drag
        // began, and hoveredIndex the slot the dragged row last moved to; each is null when
        // nothing is in progress.
        val selectedIndex = remember { mutableStateOf<Int?>(null) }
        val draggedIndex = remember { mutableStateOf<Int?>(null) }
        val hoveredIndex = remember { mutableStateOf<Int?>(null) }

        // Rebuilt from addresses whenever addresses, selectedIndex or draggedIndex changes, which
        // drops any local reordering done in onDrag; hoveredIndex is not a key, so its value is
        // read only when a rebuild happens.
        val addressesState = remember(addresses, selectedIndex.value, draggedIndex.value) {
            addresses.mapIndexed { index, address ->
                val isDragging = selectedIndex.value == index
                // A row counts as swiped when it sits at the hovered slot or, before any hover, at
                // the drag start slot; for example, with hoveredIndex null and draggedIndex 2,
                // only row 2 is flagged.
                val isSwiped = (hoveredIndex.value ?: draggedIndex.value) == index
                AddressItem(address, isDragging, isSwiped)
            }.toMutableStateList()
        }

        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            val onSelect = { index: Int? -> selectedIndex.value = index }
            // Reordering needs a regular address first; the home and work placeholders come last.
            val firstHomeOrWorkCallback = addresses.firstOrNull()?.isHomeOrWork == false
            val isDragging = draggedIndex.value != null

            // An empty list is not reorderable either, since firstOrNull gives null and null ==
            // false is false. onDrag moves the row in the local list before reporting the move.
            // onReorder reads hoveredIndex before clearing it, so OnDragEndEvent carries whether
            // any move happened; clearing draggedIndex then rebuilds the list from addresses.
            addressList(
                list = addressesState,
                selectedIndex = selectedIndex.value,
                onSelect = onSelect,
                isReorderable = firstHomeOrWorkCallback,
                isDragging = isDragging,
                onDragStart = { index ->
                    selectedIndex.value = null
                    draggedIndex.value = index
                },
                onDrag = { from, to ->
                    addressesState.add(to, addressesState.removeAt(from))
                    hoveredIndex.value = to
                    onViewAction(UpdatedAddressListOnDragEvent(from, to))
                },
                onReorder = {
                    onViewAction(OnDragEndEvent(hoveredIndex.value != null))
                    hoveredIndex.value = null
                    draggedIndex.value = null
                },
                onViewAction = onViewAction,
            )
        }

      }

    @Composable
    private fun addressList(
        modifier: Modifier = Modifier,
        list: SnapshotStateList<AddressItem>,
        selectedIndex: Int?,
        onSelect: (Int?) -> Unit,
        isReorderable: Boolean,
        isDragging: Boolean,
        onDragStart: (Int) -> Unit,
        onDrag: (Int, Int) -> Unit,
        onReorder: () -> Unit,
        onViewAction: (AddressEvent) -> Unit,
    ) {
        // Handed to the gesture handler, so any work it launches lives as long as this
        // composition.
        val dragScope = rememberCoroutineScope()
        // When the list ends with home/work placeholders, points right after the last regular address
        var dragIndex: Int? = null
        var lastIsPlaceholder = false
        // Scans from the end; the last row sets lastIsPlaceholder, and the first non-placeholder
        // found below it stops the scan. For [A, B, HOME, WORK], index 3 is a placeholder, index 2
        // is skipped, and index 1 gives dragIndex 2. If the last row is a regular address, if all
        // rows are placeholders or if the list is empty, dragIndex stays null.
        for (i in list.lastIndex downTo 0) {
            val address = list[i].address
            // Placeholders are found by equality with the HOME and WORK constants, not through
            // isHomeOrWork.
            val isPlaceholder = address == SavedAddress.HOME || address == SavedAddress.WORK
            if (lastIsPlaceholder && !isPlaceholder) {
                dragIndex = i + 1
                break
            }
            if (i == list.lastIndex) {
                lastIsPlaceholder = isPlaceholder
            }
        }
        val listState = rememberLazyListState()
        // The dragged row's offset from its slot, in pixels.
        val dragColumnIndex = remember { mutableStateOf(0f) }

        // getSystemService returns null when the service is unavailable; the handler receives the
        // value as it is.
        val vibrator = ContextCompat.getSystemService(LocalContext.current, Vibrator::class.java)
        LazyColumn(
            modifier = modifier.fillMaxHeight().let {
                // The drag gesture is attached only when reordering is allowed, and pointerInput
                // restarts detection whenever the list size or the remembered handler changes; the
                // handler itself is recreated when any of its remember keys changes.
                if (isReorderable) it.pointerInput(
                    list.size,
                    remember(listState, dragScope, vibrator, onDragStart, onDrag, onReorder) {
                        AddressDragGestureHandler(listState, dragScope, vibrator, onDragStart, dragColumnIndex, onDrag, onReorder)
                    }
                ) else it
            },
            state = listState,
        ) {
            // The builder runs on this LazyColumn's scope and shares dragColumnIndex with the
            // gesture handler, along with dragIndex and the selection state.
            LazyAddressListBuilder(list, dragIndex, onViewAction, isDragging, selectedIndex, onSelect, dragColumnIndex).invoke(this)
        }
    }

    @Composable
    fun addressItem(
        modifier: Modifier = Modifier,
        item: AddressItem,
        index: Int,
        onEdit: (AddressItem) -> Unit,
        isSwiped: Boolean,
        selectedIndex: Int?,
        onDelete: (AddressItem) -> Unit,
    ) {
        val address = item.address
        val isHomeOrWork = address.isHomeOrWork
        if (isHomeOrWork) {
            // The add-home and add-work labels are used; any other attribute on a placeholder
            // gives empty text.
            val text = when (address.favoriteAttribute) {
                Place.FavoriteAttribute.Home -> stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_addHome)
                Place.FavoriteAttribute.Work -> stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_addWork)
                else -> ""
            }
            val icon = address.icon
            val onClick = { onEdit(item) }
            ListItemSingleLine(modifier, text, leadingIconRes = icon, onClick = onClick)
        } else {
            val name = when (address.favoriteAttribute) {
                Place.FavoriteAttribute.Home -> stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_home)
                Place.FavoriteAttribute.Work -> stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_work)
                else -> address.name.format(LocalContext.current)
            }
            // The subtitle is the street address plus either the porch label and value or, when
            // porch is null, the comment, joined by a bullet; for example street "S" with porch
            // "3" gives "S • <porch label> 3". The subtitle becomes null when it equals the name,
            // which selects the single-line layout.
            val comment = buildString { append(address.streetAddress)
                address.porch?.let {
                    append(" \u2022 ")
                    append(stringResource(ua.com.soltetec.client.R.string.ui_order_details_porch))
                    append(' ')
                    append(it)
                } ?: address.comment?.let {
                    append(" \u2022 ")
                    append(it)
                }
            }.takeIf { it != name }
            val dimens = listItemDimens(LocalConfiguration.current)
            // The same height goes to the revealed delete content below, so that area matches the
            // row's minimum height.
            val height = if (comment == null) dimens.singleLineMinHeight else dimens.twoLinesMinHeight
            // Passed to DeleteSwipeContent as a plain dp float, as the height is.
            val width = 64.dp

            // A full swipe deletes the item, as the revealed delete button does. The key built
            // from uuid, drag flag, index and swipe flag changes whenever any one of them changes.
            EndSwipeToRevealItem(
                modifier,
                item.isInDrag,
                { onDelete(item) },
                item.address.favoriteUuid + item.isInDrag + index + isSwiped,
                { with(DeleteSwipeContent(height.value, width.value, {}, { onDelete(item) }, item)) { invoke() } },
            ) {
                // Tapping the row and tapping its edit button both open editing for this item.
                addressItemContent(name, comment, { onEdit(item) })
            }
        }
    }

    @Composable
    private fun addressItemContent(
        name: String,
        comment: String?,
        onEdit: () -> Unit,
    ) {
        when {
            comment == null -> {
                // With no subtitle, the title may still wrap to two lines.
                ListItemSingleLineWithButton(title = name, buttonIconRes = ua.com.soltetec.client.R.drawable.ic_edit, maxLines = 2, onClick = onEdit, onBtnClick = onEdit)
            }
            else -> {
                ListItemTwoLinesWithButton(title = name, subtitle = comment, buttonIconRes = ua.com.soltetec.client.R.drawable.ic_edit, onClick = onEdit, onBtnClick = onEdit)
            }
        }
    }

    @Composable
    fun bottomBarContent(
        modifier: Modifier = Modifier,
        isDragging: Boolean,
        onViewAction: (AddressEvent) -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxWidth().navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The info banner is shown only while a drag is in progress, above the add button.
            if (isDragging) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppColor.infoBackground)
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,

                    ) {
                    Image(
                        painter = painterResource(ua.com.soltetec.client.R.drawable.ic_info),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppColor.infoIconTint),
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    AppText(
                        text = stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_dragging),
                        style = regularTextStyle14,
                    )
                }
            }
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The button always sends AddAddress with a null argument, whatever the drag
                // state.
                appTextButton (
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(ua.com.soltetec.client.R.string.ui_myAddresses_addAddress),
                    style = DefaultButtonStyle.INSTANCE,
                    onClick = { onViewAction(AddAddress(null)) },
                )
            }
        }
    }
}
