/*
 * Compose screens for cashback: an activation prompt, a balance view with expiry info, and an
 * empty state. ActivateCashbackContent reads viewModel.email to choose between an email-sent
 * block, which offers resend and change-email actions, and a single activate button. Taps are only
 * reported through the onViewAction callback, and no composable here holds state of its own.
 * CashbackContent always lists balances through CashbackItems. It then emits CashbackInfo or
 * EmptyCashbackInfo into its own centered column, so those two rely on their caller for stacking
 * and alignment.
 */
package app.cashback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.storage2.CalendarUtils
import app.session2.DateFormatter
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle12
import app.ui.components.regularTextStyle14
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.reorder.AppClickableSurface
import ua.com.soltetec.client.R
import ua.com.soltetec.models.Cashback
import java.util.Date

/**
 * The companion only groups the composables, and the class has no instance state, so callers use
 * CashbackView.ActivateCashbackContent and the like without creating an object.
 */
class CashbackView {

    companion object {

        @Composable
        fun ActivateCashbackContent(
            modifier: Modifier = Modifier,
            viewModel: CashbackViewModel,
            onViewAction: (CashbackAction) -> Unit,
        ) {
            Column(
                modifier = modifier.fillMaxSize()
            ) {
                // weight(1f) gives this Box all the height left after the bottom Column is
                // measured. That keeps the illustration centered in the free space and pins the
                // actions to the bottom edge.
                Box(modifier = Modifier.weight(1f).fillMaxSize()) {
                    Column (modifier = Modifier.align(Alignment.Center).padding(horizontal = 48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        // The tint recolors the drawable with a palette color, and the null
                        // contentDescription makes accessibility services skip it as decoration.
                        Image(painter = painterResource(id = R.drawable.ic_cashback_big), contentDescription = null, colorFilter = ColorFilter.tint(color = AppColor.paletteLowerO))
                        Spacer(modifier = Modifier.height(24.dp))
                        AppText(
                            text = stringResource(R.string.ui_cashback_cbActivation_makeRides),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Any non-empty email, even a single space, selects the sent state: a banner,
                    // a resend row and a change-email button. An empty string shows only the
                    // activate button.
                    if (viewModel.email.isNotEmpty()) {
                        Row(
                            modifier = Modifier.fillMaxWidth().background(color = AppColor.paletteLowerI).padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = R.drawable.ic_info),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(color = AppColor.paletteJ)
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            // The email is passed as a format argument, so it is substituted into
                            // the placeholder of the emailSent string.
                            AppText(
                                text = stringResource(R.string.ui_cashback_cbActivation_emailSent, viewModel.email),
                                modifier = Modifier.fillMaxWidth(),
                                style = regularTextStyle12
                            )
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        // The whole row is the tap target, so it reports the resend, not just the
                        // icon or the text.
                        AppClickableSurface(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { onViewAction(ResendEmailAction.INSTANCE) }
                        ) {
                            Row(
                                modifier = Modifier.padding(16.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    colorFilter = ColorFilter.tint(AppColor.paletteJ)
                                )
                                Spacer(modifier = Modifier.width(16.dp))
                                AppText(
                                    text = stringResource(R.string.ui_cashback_cashbackUrl)
                                )
                            }
                        }
                        // This button only reports ChangeEmailAction. Whatever screen or field
                        // change follows is up to the caller and to how viewModel.email is
                        // updated.
                        appTextButton(
                            modifier = Modifier.padding(16.dp).fillMaxWidth(),
                            text = stringResource(R.string.ui_cashback_cbActivation_anotherEmail),
                            style = SecondaryOutlinedButtonStyle.INSTANCE,
                            onClick = { onViewAction(ChangeEmailAction.INSTANCE) }
                        )
                    } else {
                        // The activate tap is only reported. This composable keeps showing the
                        // button until the caller recomposes it with a non-empty email.
                        appTextButton(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            text = stringResource(R.string.ui_cashback_cbActivation_activate),
                            style = DefaultButtonStyle.INSTANCE,
                            onClick = { onViewAction(ActivateCashbackAction.INSTANCE) }
                        )
                    }
                }
            }
        }

        /**
         * isEmpty lets the caller force the empty message even when balances exist. The balance
         * list above is drawn whatever isEmpty is.
         */
        @Composable
        fun CashbackContent(
            modifier: Modifier = Modifier,
            viewModel: CashbackViewModel,
            isEmpty: Boolean = false,
        ) {
            Column(
                modifier = modifier.padding(16.dp)
            ) {
                CashbackItems(
                    modifier = Modifier.fillMaxWidth(),
                    list = viewModel.cashback.cashbackItems
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Inside the outer Column, fillMaxSize takes the height left below the items.
                // Arrangement.Center then places the info texts in the middle of that remaining
                // space.
                Column(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The expiry date is shown only while some item still has a balance
                    val availableCashback = viewModel.cashback.cashbackItems.firstOrNull { it.balance != 0.0 }
                    when {
                        // The check is an exact comparison with 0.0, so negative balances and tiny
                        // leftovers also count as available. Balances [0.0, 12.5] with a date give
                        // CashbackInfo, while [0.0] or an empty list give EmptyCashbackInfo. If an
                        // item is available but expiredDate is null, the let is skipped and
                        // neither text appears.
                        availableCashback != null && !isEmpty -> viewModel.cashback.expiredDate?.let { CashbackInfo(it) }
                        else -> EmptyCashbackInfo()
                    }
                }
            }
        }

        /**
         * The three texts and spacers have no container of their own, so they stack only because
         * CashbackContent calls this from a centered Column. The date is printed with the
         * DAY_MONTH_YEAR pattern through CalendarUtils.format.
         */
        @Composable
        fun CashbackInfo(date: Date) {
            AppText(
                text = stringResource(R.string.ui_cashback_cbRideBefore),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            AppText(
                text = CalendarUtils.format(date, DateFormatter.DAY_MONTH_YEAR),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(12.dp))
            AppText(
                text = stringResource(R.string.ui_cashback_cbWillBeAnnulated),
                textAlign = TextAlign.Center
            )
        }

        /**
         * These are the same two texts as the lower part of EmptyCashbackContent, but without the
         * image or container, so they take the caller's layout.
         */
        @Composable
        fun EmptyCashbackInfo() {
            AppText(
                text = stringResource(R.string.ui_cashback_cbToGet),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(24.dp))
            AppText(
                text = stringResource(R.string.ui_cashback_cbCollect),
                style = regularTextStyle14,
                textAlign = TextAlign.Center,
                color = AppColor.paletteL
            )
        }

        /**
         * A standalone full-screen variant: the Box centers a 128dp image above the same two
         * messages that EmptyCashbackInfo shows.
         */
        @Composable
        fun EmptyCashbackContent(modifier: Modifier = Modifier) {
            Box(modifier = modifier.fillMaxSize()) {
                Column (modifier = Modifier.align(Alignment.Center).padding(48.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(id = R.drawable.ic_cashback_color), contentDescription = null, modifier = Modifier.size(128.dp))
                    Spacer(modifier = Modifier.height(24.dp))
                    AppText(
                        text = stringResource(R.string.ui_cashback_cbToGet),
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    AppText(
                        text = stringResource(R.string.ui_cashback_cbCollect),
                        style = regularTextStyle14,
                        textAlign = TextAlign.Center,
                        color = AppColor.paletteL
                    )
                }
            }
        }

        /**
         * The opt-in covers FlowRow, which this code uses under ExperimentalLayoutApi.
         */
        @OptIn(ExperimentalLayoutApi::class)
        @Composable
        fun CashbackItems(
            modifier: Modifier = Modifier,
            list: List<Cashback.Item>,
        ) {
            // maxItemsInEachRow = 2 wraps balances into rows of at most two with 8dp gaps, so five
            // items give rows of 2, 2 and 1. Each balance is printed with Double.toString, giving
            // 12.5 as "12.5" and 10.0 as "10.0", with no rounding or currency. An empty list draws
            // nothing.
            FlowRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                maxItemsInEachRow = 2,
                content = {
                    list.forEach { item ->
                        AppText(text = item.balance.toString())
                    }
                }
            )
        }
    }
}
