/*
 * Draws the delete button shown behind a swiped address row, sized from the given height and
 * width. A click collapses the row through onEdit(null) and then passes a DeleteAddressAction for
 * the row's address to onDelete.
 */
package addresses

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.ButtonStyleCopy
import app.ui.components.DefaultButtonStyle
import app.ui.components.appImageButton
import ua.com.soltetec.client.R

internal class DeleteSwipeContent(
	private val height: Float,
	private val width: Float,
	private val onEdit: (AddressItem?) -> Unit,
	private val onDelete: (DeleteAddressAction) -> Unit,
	private val address: AddressItem,
) {
	@Composable
	operator fun RowScope.invoke() {
		// Height and width are plain floats, applied as dp.
		val modifier = Modifier
			.height(height.dp)
			.width(width.dp)
		val deleteBackground = AppColor.deleteBackground
		val deleteBackgroundPressed = AppColor.deleteBackgroundPressed
		// The default style's opacity with the delete colours, no border, pressed as the ripple.
		val buttonStyle = ButtonStyleCopy(
			DefaultButtonStyle.INSTANCE.opacity(),
			0F,
			deleteBackground.value.toLong(),
			deleteBackground.value.toLong(),
			AppColor.deleteContent.value.toLong(),
			AppColor.deleteContent.value.toLong(),
			deleteBackgroundPressed.value.toLong(),
			2
		)
		val rectangleShape = RectangleShape
		// Kind 1 of ActionLambda reads onEdit, onDelete and address in that order; remember
		// rebuilds it only when one of them changes, so recompositions keep the same click
		// handler.
		val actionLambda = remember(onEdit, onDelete, address) { ActionLambda(onEdit, onDelete, address, 1) }
		
		// The size comes from modifier, so the button's fixed size is off.
		appImageButton(
			modifier,
			R.drawable.ic_delete,
			style = buttonStyle,
			shape = rectangleShape,
			fixedSize = false,
			onClick = actionLambda
		)
	}
}
