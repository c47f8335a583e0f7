/*
 * Shows the order payment screen: a list of payment methods, an optional add-card row and a
 * confirm button in the bottom area. State enters only through bindViewModel, which stores a new
 * view model in Compose state so that renderContent redraws. Every tap becomes a PaymentAction
 * pushed into chanViewAction, which must be assigned before the first action is sent, back presses
 * included. The confirm button sits in bottom content that bindViewModel rebuilds on each call, so
 * its enabled flag follows only the most recently bound model.
 */
package app.compose.ui

import app.order.payment.PaymentAction
import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.compose.alert.AppBarComposeView
import flow.AppFlowView
import app.mvi.ChanViewAction
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.AppGroupComponents
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemTwoLines
import app.ui.components.StandardAppListItemStyle
import app.ui.components.appTextButton
import display.StatusBarUtils

import com.google.android.gms.internal.measurement.PriceFormatter

import ua.com.soltetec.client.R
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.PaymentType

class OrderPaymentsView(
    context: Context
) : AppBarComposeView(context), AppFlowView {

    /**
     * Assigned from outside after construction; sending any action before that throws because the
     * property is still uninitialized.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    /**
     * Keeping the model in Compose state means reads in renderContent recompose whenever
     * bindViewModel stores a new instance.
     */
    private val viewModelState = mutableStateOf(OrderPaymentsViewModel())

    private var viewModel: OrderPaymentsViewModel
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    /**
     * Meant to be called for each new model, because the bottom-content lambda captures this
     * parameter rather than the state and so only refreshes here.
     */
    fun bindViewModel(viewModel: OrderPaymentsViewModel) {
        this.viewModel = viewModel
        setupProgressBar(viewModel.inProgress)
        // Confirm is enabled only when the model allows it and nothing is in progress; for
        // example, confirmEnabled true with inProgress true gives a disabled button.
        setBottomContent { modifier ->
            BottomConfirmButton(modifier, viewModel.confirmEnabled && !viewModel.inProgress, onViewAction)
        }
    }

    /**
     * Each action replaces the channel value outright, ignoring the previous one. It is declared
     * above the init block, so it already exists when the back listener fires.
     */
    private val onViewAction: (PaymentAction) -> Unit = { chanViewAction.update { _ -> it } }

    init {
        // Back taps in the app bar go through onBack, so they emit ExitAction like any other back
        // press.
        setBackBtnListener { onBack() }
        setTitle(resources.getString(R.string.ui_payment_title))
        resetAppBar()
    }

    @Composable
    override fun renderContent(modifier: Modifier) {
        ContentContainer(modifier) {
            OrderPaymentsContent(viewModel, onViewAction)
        }
    }

    override fun hasBackButton(): Boolean = true
    override fun hasTitle(): Boolean = true

    override fun hasBottomContent(): Boolean = true

    override fun statusBarHeight(context: Context): Int =
        StatusBarUtils.statusBarHeight(context)

    override fun onCreate() {}
    override fun onResume() {}
    override fun onPause() {}
    override fun onDestroy() {}

    /**
     * Always returns true after emitting ExitAction and leaves the actual navigation to whatever
     * reads the channel.
     */
    override fun onBack(): Boolean {
        onViewAction.invoke(ExitAction)
        return true
    }

    companion object {
        // Appends the formatted value to the description when the value is positive.
        private fun formatDescription(method: PaymentMethod): String {
            // A null or non-positive value yields null here, so the description stays bare. A
            // value of 0 gives only the description, while a value of 25 gives the description
            // followed by the formatted 25 in parentheses.
            val value = method.value?.takeIf { it.toDouble() > 0.0 }?.let { PriceFormatter.formatPrice(it.toDouble(), method.valueCurrency) }
            return value?.let { "%s (%s)".format(method.description, value) } ?: method.description
        }

        @Composable
        fun BottomConfirmButton(
            modifier: Modifier,
            enabled: Boolean,
            onViewAction: (PaymentAction) -> Unit
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppGroupComponents.divider(modifier = Modifier.fillMaxWidth())
                appTextButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.buttons_confirm),
                    style = DefaultButtonStyle.INSTANCE,
                    enabled = enabled,
                    onClick = remember(onViewAction) { { onViewAction(ConfirmPayment()) } }
                )
            }
        }

        @Composable
        fun OrderPaymentsContent(
            viewModel: OrderPaymentsViewModel,
            onAction: (PaymentAction) -> Unit
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SelectPaymentMethods(viewModel, onAction)
                // This divider separates the method list from the add-card row, so it is drawn
                // only when both are present.
                if (viewModel.paymentMethods.isNotEmpty() && viewModel.isPaymentCardAddEnabled)
                    AppGroupComponents.divider(modifier = Modifier.padding(vertical = 8.dp))
                if (viewModel.isPaymentCardAddEnabled)
                    ListItemSingleLine(
                        title = stringResource(R.string.ui_debt_addCard),
                        leadingIconRes = R.drawable.ic_card_add,
                        onClick = remember(onAction) { { onAction(AddPaymentCard) } }
                    )

            }
        }

        @Composable
        fun SelectPaymentMethods(
            viewModel: OrderPaymentsViewModel,
            onAction: (PaymentAction) -> Unit
        ) {
            // When something is selected, checked depends only on id equality. For example, if id
            // 3 is selected, only the method with id 3 is checked, even when another method is
            // marked default.
            viewModel.paymentMethods.forEach { method ->
                // Without a selection the method marked as default is shown as checked.
                val checked = viewModel.selectedPaymentMethod?.let { it.id == method.id } ?: method.default
                // A method with a surcharge gets a second line showing the per-ride fee in its own
                // currency. Without a surcharge, the elvis falls through to a single-line row.
                method.surcharge?.let {
                    ListItemTwoLines(
                        title = if (method.type == PaymentType.BONUS)
                            formatDescription(method)
                        else if (method.description.isNotEmpty())
                            method.description
                        else
                            stringResource(method.type.txtId),
                        subtitle = stringResource(R.string.ui_payment_fee_for_every_ride, PriceFormatter.formatPrice(it.toDouble(), method.valueCurrency)),
                        trailingIconRes = if (checked) R.drawable.ic_ok else null,
                        leadingIconRes = method.type.iconId,
                        buttonStyle = if (checked) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                        onClick = remember(onAction, method) { { onAction(OnPaymentMethodClick(method)) } }
                    )
                } ?: ListItemSingleLine(
                    title = if (method.type == PaymentType.BONUS)
                        formatDescription(method)
                    else if (method.description.isNotEmpty())
                        method.description
                    else
                        stringResource(method.type.txtId),
                    trailingIconRes = if (checked) R.drawable.ic_ok else null,
                    leadingIconRes = method.type.iconId,
                    buttonStyle = if (checked) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                    onClick = remember(onAction, method) { { onAction(OnPaymentMethodClick(method)) } }
                )
            }
        }
    }
}
