/*
 * Builds the Compose UI for choosing or editing payment methods and promo codes. paymentContent
 * picks the select or edit list based on the state's type, then adds an optional add-card row, the
 * promo code section and an add-promo row. Every row click becomes a PaymentAction passed to the
 * caller's onAction, so this code holds no state of its own. The list helpers use `!!` on payment,
 * so they rely on paymentContent having checked it for null first. describeBonus builds titles for
 * bonus methods, and two DrawScope helpers draw dots along a vertical line at a given x.
 */
package app.order.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.PriceFormatter
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemSingleLineWithBadge
import app.ui.components.ListItemTwoLines
import app.ui.components.ListItemTwoLinesWithBadge
import app.ui.components.StandardAppListItemStyle
import app.ui.components.AppGroupComponents.divider
import app.ui.components.AppGroupComponents.groupHeader
import app.net.http2.VerticalSpacer
import app.theme.AppColor
import app.theme.ColorGradient
import app.ui.reorder.AppClickableSurface
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.PromoCode
import ua.com.soltetec.models.order.PaymentType
import kotlin.math.floor

/**
 * Stateless holder whose functions read only their arguments and AppColor theme values.
 */
object PaymentView {

    /**
     * isActive controls both the colors and whether the surface can be clicked, so an unusable
     * promo is drawn with card colors and ignores taps; isSale is only passed on to
     * PromoCodeItemContent.
     */
    @Composable
    fun promoCodeItem(
        modifier: Modifier = Modifier, promoCode: PromoCode, isSale: Boolean, isActive: Boolean, onAction: () -> Unit
    ) {
        AppClickableSurface(
            modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max),
            containerColor = if (isActive) ColorGradient(Color(0xFFF2B700), Color(0xFFF2B700)).resolve(AppColor.systemDark)
            else AppColor.cardColor,
            contentColor = if (isActive) ColorGradient(Color(0xFFFFCA26), Color(0xFFFFCA26)).resolve(AppColor.systemDark)
            else AppColor.cardColor,
            enabled = isActive,
            shape = RoundedCornerShape(8.dp),
            onClick = onAction,
            content = {
                with(PromoCodeItemContent(isSale, promoCode, isActive)) { Content() }
            }
        )
    }

    @Composable
    fun paymentContent(viewModel: PaymentState, onAction: (PaymentAction) -> Unit) {
        return Column(modifier = Modifier) {
            // A null payment leaves the Column empty, and this check is what makes the `!!` in the
            // helpers below hold.
            viewModel.payment?.let { payment ->
                when (viewModel) {
                    is SelectPaymentMode -> selectPaymentMethods(viewModel, onAction)

                    is EditPaymentMode -> editPaymentMethods(viewModel, onAction)
                }
                // The divider is drawn only when there are method rows above it and an add-card
                // row below it.
                if (payment.paymentMethods.methods.isNotEmpty() && payment.paymentMethods.isPaymentCardAddEnabled) {
                    divider(Modifier.padding(vertical = 8.dp))
                }
                if (payment.paymentMethods.isPaymentCardAddEnabled) {
                    // Tapping this row sends PaymentEventBonus.INSTANCE.
                    ListItemSingleLine(
                        title = stringResource(R.string.ui_debt_addCard), leadingIconRes = R.drawable.ic_card_add, onClick = { onAction(PaymentEventBonus.INSTANCE) })
                }
                // The header is always shown, even when there are no promo codes.
                groupHeader(header = stringResource(R.string.ui_payment_promocodes))
                promoCodes(viewModel, onAction)
                // This divider separates the promo list from the add-promo row, so it is skipped
                // when the list is empty.
                if (payment.promocodes.isNotEmpty()) {
                    divider(Modifier.padding(vertical = 8.dp))
                }
                ListItemSingleLine(title = stringResource(R.string.ui_payment_addPromo), leadingIconRes = R.drawable.ic_promocode_add) { onAction(PaymentEventPromo.INSTANCE) }
            }
        }
    }

    @Composable
    fun promoCodes(viewModel: PaymentState, onAction: (PaymentAction) -> Unit) {
        // The 4 and 12 spacers are added only around a non-empty list, so an empty list adds no
        // extra height.
        viewModel.payment!!.promocodes.let { promocodes ->
            promocodes.takeIf { it.isNotEmpty() }?.let { VerticalSpacer(4, Modifier) }
            promocodes.forEach { promo ->
                val isActive = viewModel is SelectPaymentMode && (promo.id == viewModel.selectedPromoCode?.id)
                // In edit mode every promo can be tapped; in select mode it depends on canUsePromo
                // for the selected method's type, which may be null.
                val canUse = (viewModel is SelectPaymentMode && promo.canUsePromo(viewModel.selectedPaymentMethod?.type)) || viewModel is EditPaymentMode
                // Selection goes into isSale and usability goes into isActive, so a selected promo
                // that no longer suits the chosen method is still drawn as disabled.
                promoCodeItem(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    promoCode = promo, isSale = isActive, isActive = canUse, onAction = { onAction(OnPromoCodeClick(promo)) })
            }
            promocodes.takeIf { it.isNotEmpty() }?.let { VerticalSpacer(12, Modifier) }
        }
    }

    @Composable
    fun selectPaymentMethods(viewModel: SelectPaymentMode, onAction: (PaymentAction) -> Unit) {
        // If a method is selected, only the row whose id matches it gets the check mark, even when
        // another method is flagged default; with no selection, the default flag decides.
        viewModel.payment!!.paymentMethods.methods.forEach { paymentMethod ->
            val isSelected = viewModel.selectedPaymentMethod?.let { it.id == paymentMethod.id } ?: paymentMethod.default
            // A non-null surcharge gives a two-line row with a per-ride fee formatted in the
            // method's valueCurrency; otherwise the run block draws a single line.
            paymentMethod.surcharge?.let { surcharge ->
                ListItemTwoLines(
                    leadingIconRes = paymentMethod.type.iconId,
                    title = if (paymentMethod.type == PaymentType.BONUS) describeBonus(paymentMethod)
                    else if (paymentMethod.description.isNotEmpty()) paymentMethod.description
                    else stringResource(paymentMethod.type.txtId),
                    subtitle = stringResource(R.string.ui_payment_fee_for_every_ride, PriceFormatter.formatPrice(surcharge.toDouble(), paymentMethod.valueCurrency)),
                    trailingIconRes = if (isSelected) R.drawable.ic_ok else null,
                    buttonStyle = if (isSelected) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                    onClick = { onAction(OnPaymentMethodClick(paymentMethod)) }
                )
            } ?: run {
                // The title falls back in this order: describeBonus for bonus methods, then a
                // non-empty description, then the type's string resource.
                ListItemSingleLine(
                    title = if (paymentMethod.type == PaymentType.BONUS) describeBonus(paymentMethod) else if (paymentMethod.description.isNotEmpty()) paymentMethod.description else stringResource(paymentMethod.type.txtId),
                    leadingIconRes = paymentMethod.type.iconId,
                    trailingIconRes = if (isSelected) R.drawable.ic_ok else null,
                    buttonStyle = if (isSelected) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                    onClick = { onAction(OnPaymentMethodClick(paymentMethod)) }
                )
            }
        }
    }

    /**
     * Marks the default method rather than the selected one, and shows status as a text badge;
     * every row keeps the standard style.
     */
    @Composable
    fun editPaymentMethods(viewModel: EditPaymentMode, onAction: (PaymentAction) -> Unit) {
        viewModel.payment!!.paymentMethods.methods.forEach { paymentMethod ->
            val isSelected =
                viewModel.defaultPaymentMethod?.let { it.id == paymentMethod.id } ?: paymentMethod.default
            // A bonus method is flagged not active when cashback is off.
            val isBonusNotActive = !viewModel.isCashBackEnabled && paymentMethod.type == PaymentType.BONUS
            // The default badge takes priority, so a default bonus method with cashback off shows
            // only the default badge.
            val trailingIcon = if (isSelected)
                stringResource(R.string.ui_payment_default)
            else if (isBonusNotActive)
                stringResource(R.string.ui_cashback_notActive)
            else null
            paymentMethod.surcharge?.let { surcharge ->
                ListItemTwoLinesWithBadge(
                    leadingIconRes = paymentMethod.type.iconId,
                    title = if (paymentMethod.type == PaymentType.BONUS) describeBonus(paymentMethod)
                    else if (paymentMethod.description.isNotEmpty()) paymentMethod.description
                    else stringResource(paymentMethod.type.txtId),
                    subtitle = stringResource(R.string.ui_payment_fee_for_every_ride, PriceFormatter.formatPrice(surcharge.toDouble(), paymentMethod.valueCurrency)),
                    badge = trailingIcon,
                    buttonStyle = StandardAppListItemStyle.INSTANCE
                ) { onAction(OnPaymentMethodClick(paymentMethod)) }
            } ?: run {
                val text = if (paymentMethod.type == PaymentType.BONUS) describeBonus(paymentMethod)
                else if (paymentMethod.description.isNotEmpty()) paymentMethod.description
                else stringResource(paymentMethod.type.txtId)
                ListItemSingleLineWithBadge(
                    title = text,
                    leadingIconRes = paymentMethod.type.iconId,
                    badge = trailingIcon,
                    buttonStyle = StandardAppListItemStyle.INSTANCE
                ) { onAction(OnPaymentMethodClick(paymentMethod)) }
            }
        }
    }

    /**
     * Adds a formatted amount only when value is present and above zero; for example, description
     * "Bonus" with value 120 becomes "Bonus (<formatted 120>)", while a zero, negative or null
     * value returns just the description.
     */
    fun describeBonus(paymentMethod: PaymentMethod): String {
        val value: String? = paymentMethod.value?.takeIf { it.toDouble() > 0.0 }?.let {
            PriceFormatter.formatPrice(it.toDouble(), paymentMethod.valueCurrency)
        }
        val summaryString = value?.let {
            // String.format uses the default locale; here the arguments are already strings.
            String.format("%s (%s)", paymentMethod.description, it)
        }
        return summaryString ?: paymentMethod.description
    }

    fun DrawScope.drawCenterDot(centerX: Float) {
        // Draws a 6dp circle in the theme background color at the vertical middle of the drawing
        // area.
        drawCircle(color = AppColor.backgroundColorOfTheme, radius = 6.dp.toPx(), center = Offset(centerX, size.height / 2))
    }

    // Draws dots spread over the full height, all centered on the given x coordinate.
    fun DrawScope.drawDotRow(centerX: Float) {
        val radius = 2.dp.toPx()
        val spacing = 4.dp.toPx()
        val totalHeight = size.height
        val diameter = 2 * radius
        // Needs a height of at least one diameter plus spacing, so that dotCount is positive
        // before it is used as a divisor.
        val dotCount = floor(totalHeight / (diameter + spacing)).toInt()
        // This simplifies to height / dotCount − diameter, so the distance from one dot center to
        // the next is exactly height / dotCount; for example, at 1x density (diameter 4px, spacing
        // 4px) and a height of 100px, dotCount is 12, spaceBetween is about 4.33 and the step is
        // about 8.33.
        val spaceBetween = (totalHeight + diameter - (dotCount + 1) * diameter) / dotCount
        (-1..dotCount).forEach { i ->
            val y = (diameter + spaceBetween) * i
            // Indices -1 through dotCount draw dotCount + 2 dots: the first sits one step above
            // the top, and the last lands on the bottom edge, 14 dots in the 100px example.
            drawCircle(color = AppColor.backgroundColorOfTheme, radius = radius, center = Offset(centerX, y))
        }
    }
}
