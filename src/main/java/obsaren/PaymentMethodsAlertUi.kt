/*
 * Draws the alert body as a centered column: the title, the description, one button per available
 * method that selects it, and a final button that keeps the current method. Every button calls
 * onViewAction with true, so the host both records the action and dismisses the alert.
 * formatPaymentName builds the label for both kinds of button.
 */
package obsaren

import obsaren.PaymentSheetViewModel as ViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.order.payment.PaymentView
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.components.montserratBoldTextStyle20
import ua.com.soltetec.client.R
import ua.com.soltetec.models.PaymentMethod
import ua.com.soltetec.models.order.PaymentType

class PaymentMethodsAlertUi {

    /**
     * Only reads the view model. Choices leave this function solely through onViewAction. Spacers
     * of 8, 16 and 24 dp separate the header, the description and the buttons.
     */
    @Composable
    fun AttractivePaymentMethodsAlertContent(
        viewModel: ViewModel,
        onViewAction: (ViewAction, Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            AppText(
                text = viewModel.title.resolveComposable(),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            AppText(
                text = viewModel.description.resolveComposable(),
                color = AppColor.paletteL,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Buttons follow the list order, and an empty list leaves only the keep button. Each
            // click lambda is remembered with onViewAction and the method as keys, so
            // recomposition reuses it while both stay equal.
            for (paymentMethod in viewModel.availablePaymentMethods) {
                appTextButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.ui_payment_attractive_select, formatPaymentName(paymentMethod) ),
                    style = SecondaryOutlinedButtonStyle.INSTANCE,
                    leadingIcon = paymentMethod.type.iconId,
                    onClick = remember(onViewAction, paymentMethod) {
                        { onViewAction(SelectPaymentMethod(paymentMethod), true) }
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // This lambda is keyed on the whole viewModel, so a new model from onRender gives a
            // fresh lambda that reads the new selected method.
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(
                    R.string.ui_payment_attractive_leave,
                    formatPaymentName(viewModel.selectedPaymentMethod)
                ),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                leadingIcon = viewModel.selectedPaymentMethod.type.iconId,
                onClick = remember(onViewAction, viewModel) {
                    { onViewAction(LeavePaymentMethod(viewModel.selectedPaymentMethod), true) }
                }
            )
        }
    }

    companion object {
        /**
         * Must be composable because it calls stringResource.
         */
        @Composable
        fun formatPaymentName(paymentMethod: PaymentMethod): String {
            // Label rule: BONUS uses PaymentView.describeBonus, other types use a non-empty
            // description, and otherwise the type's txtId string. For example, a VISA with an
            // empty description shows its type text.
            return if (paymentMethod.type == PaymentType.BONUS) {
                PaymentView.describeBonus(paymentMethod)
            } else if (paymentMethod.description.isNotEmpty()) {
                paymentMethod.description
            } else {
                stringResource(paymentMethod.type.txtId)
            }
        }
    }
}
