/*
 * Shows an order comment's porch either as a tappable outlined text button or as a read-only
 * bordered label, chosen by isEditable. Both forms use the same 6 dp corner shape, 12/8 dp inner
 * spacing and regularTextStyle12, so switching modes keeps the same look.
 */
package app.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import ua.com.soltetec.client.R
import ua.com.soltetec.models.order.OrderComment

internal class OrderCommentContent(
    private val isEditable: Boolean,
    private val comment: OrderComment,
    private val onClick: () -> Unit
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // In read-only mode with an empty porch nothing is emitted, so the component takes no
        // space.
        if (isEditable) {
            // In edit mode an empty porch falls back to a prompt string, so the button is never
            // left without a label.
            val porch = if (comment.porch.isNotEmpty())
                stringResource(R.string.ui_order_porch_value, comment.porch)
            else
                stringResource(R.string.ui_order_details_porch)
            // The wrapper lambda is remembered with onClick as its key, so it is recreated only
            // when the callback changes.
            appTextButton(
                modifier,
                porch,
                SecondaryOutlinedButtonStyle.INSTANCE,
                regularTextStyle12,
                shape = RoundedCornerShape(6.dp),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                onClick = remember(onClick) { { onClick() } }
            )
        } else if (comment.porch.isNotEmpty()) {
            // Border comes before padding, so the outline sits on the outer edge and the 12/8 dp
            // spacing falls inside it, matching the button's contentPadding.
            AppText(
                stringResource(R.string.ui_order_porch_value, comment.porch),
                modifier.wrapContentWidth()
                    .border(1.dp, AppColor.outline, RoundedCornerShape(6.dp))
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                style = regularTextStyle12
            )
        }
    }
}
