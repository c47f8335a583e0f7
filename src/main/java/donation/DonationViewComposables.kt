/*
 * Renders the donation screens with Jetpack Compose. One is a card-transfer page for a charity.
 * The other is a page with one-time and regular payment choices. The composables only read the
 * state objects passed in (ChargesToCardState, OneTimeAndRegularChargesViewModel and their nested
 * donation models) and send every user action out as a callback, mostly a DonationEvent given to
 * onViewAction, so the caller owns all state and recomposes with new values.
 * OneTimeAndRegularDonations is the entry for the payment page: it draws the title and summary
 * card, then a tab row that switches between the one-time chip list and the regular-type list with
 * its stepper. Both tab bodies end in the same payment-method row.
 */
package donation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import animation.AnimationView
import animationspec.AssetAnimationSpec
import com.google.android.gms.internal.measurement.PriceFormatter
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.ListItemTwoLines
import app.ui.components.StandardAppListItemStyle
import app.ui.components.appTextButton
import app.ui.components.captionTextStyle
import app.ui.components.chipButton
import app.ui.components.ibmWeight450TextStyle9
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.regularTextStyle14
import app.ui.components.semiboldTextStyle12
import app.ui.components.semiboldTextStyle14
import app.storage2.AppUtils
import ua.com.soltetec.ui.compose.utils.KeyboardState
import kotlinx.coroutines.launch
import app.session2.NumberFormats
import app.session2.ImmutableStringArgs as UiText
import app.theme.AppColor
import app.theme.ColorGradient
import ua.com.soltetec.client.R
import ua.com.soltetec.models.promo.donation.DonationType
import ua.com.soltetec.models.promo.donation.RegularDonationsType

/**
 * Holds no fields, so every value shown comes from parameters and every change goes back to the
 * caller through callbacks.
 */
internal object DonationViewComposables {

    /**
     * Форматирует значение для отображения, для null - пустая строка
     */
    fun formatAmount(value: Double?) : String {
        if (value == null) return ""

        // Every non-null number, including zero and negatives, goes through
        // NumberFormats.formatTrimmed.
        return NumberFormats.formatTrimmed(value)
    }

    /**
     * Draws the page icon with no content description, then the resolved title. The first
     * positional padding argument is the start inset, so the text gets 16dp on both sides and 8dp
     * above.
     */
    @Composable
    private fun Title(icon: Int, title: UiText) {
        Image(
            painterResource(icon),
            null
        )
        AppText(title.resolveComposable(),
            modifier = Modifier.padding(16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
            style = montserratBoldTextStyle20)
    }

    /**
     * Scrollable body of the card-transfer page: header artwork, charity name, then a shaded card
     * with the description and, when set, the fundraising goal. The card number and donate button
     * live in ChargesToCardDonationsBottomSheet, which reads the same ChargesToCardState.
     */
    @Composable
    fun ChargesToCardDonations(
        modifier: Modifier = Modifier,
        viewModel: ChargesToCardState
    ) {

        // The let around Image yields Unit, which is non-null, so the elvis branch runs only when
        // iconDrawableRes is null. The lottie animation is used only as a fallback, and with both
        // fields null no header is drawn, though the 8dp spacer below still follows.
        Column(modifier = modifier.verticalScroll(rememberScrollState()).padding(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Заголовок: иконка или, если её нет, анимация
            viewModel.iconDrawableRes?.let { drawable ->
                Image(
                    painterResource(drawable.toInt()),
                    null
                )
            } ?: viewModel.iconLottieAsset?.let { lottie ->
                AnimationView(
                    Modifier.size(173.dp, 104.dp),
                    AssetAnimationSpec(lottie),
                    true,
                    true,
                    false
                )
            }
            Spacer(Modifier.height(8.dp))

            // Название чарити
            AppText(viewModel.title.resolveComposable(),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            // The description block spans the full width with 8dp rounded corners and 16dp inner
            // padding. Its background comes from a ColorGradient resolved against
            // AppColor.systemDark.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        ColorGradient(
                            Color(
                                0xFFF0F6FA
                            ), Color(0xFF17181A)
                        )
                        .resolve(AppColor.systemDark),
                        RoundedCornerShape(8.dp)
                    )
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Текст описания чарити
                AppText(
                    viewModel.description.resolveComposable(),
                    color = AppColor.textPrimary,
                    textAlign = TextAlign.Center,
                    style = regularTextStyle14,
                )

                // Цель сбора, только если она задана
                viewModel.goal?.let { goal ->
                    Spacer(Modifier.height(12.dp))
                    // The 12dp spacer above sits inside the same let as this row, so no gap is
                    // left when goal is null.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(AppColor.cardBackground, RoundedCornerShape(8.dp))
                            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_medal_heart),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp),
                            colorFilter = ColorFilter.tint(AppColor.iconAccent)
                        )
                        // weight(1f) gives this text column all the width left after the 32dp icon
                        // on the left and the 32dp spacer on the right. With equal widths on both
                        // sides, the centered labels line up with the middle of the card.
                        Column(
                            modifier = Modifier.weight(1f)
                                .padding(horizontal = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            AppText(
                                stringResource(id = R.string.ui_charity_goal),
                                color = AppColor.textPrimary,
                                textAlign = TextAlign.Center,
                                style = semiboldTextStyle12
                            )
                            AppText(
                                goal.resolveComposable(),
                                color = AppColor.textPrimary,
                                textAlign = TextAlign.Center,
                                style = semiboldTextStyle14
                            )
                        }
                        // Чтобы текст был центрирован
                        Spacer(modifier = Modifier.width(32.dp))
                    }
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Footer for the card-transfer page: a divider, then the card-number row when cardNumber is
     * non-null, then the donate button. Clicking the card row only calls onCopyCardToClipboard;
     * the copying is done by the caller.
     */
    @Composable
    fun ChargesToCardDonationsBottomSheet(
        modifier: Modifier = Modifier,
        viewModel: ChargesToCardState,
        onCopyCardToClipboard: () -> Unit,
        onDonate: () -> Unit,
    ) {

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Разделитель
            Divider(
                modifier = Modifier.height(1.dp),
                color = AppColor.divider
            )

            // Вывод реквизитов для оплаты
            viewModel.cardNumber?.let { number ->
                Spacer(Modifier.height(16.dp))
                // The 16dp spacer above is inside the same let, so with no card number the donate
                // button follows the divider directly.
                ListItemTwoLines(
                    title = stringResource(R.string.ui_charity_card_copy),
                    subtitle = number,
                    leadingIconRes = R.drawable.ic_copy,
                    onClick = onCopyCardToClipboard
                )
            }

            // The donate button is drawn whether or not a card number exists, and its click only
            // calls onDonate.
            appTextButton(
                text = stringResource(R.string.ui_charity_donate),
                style = DefaultButtonStyle.INSTANCE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                onClick = onDonate
            )
        }
    }

    /**
     * Lays out a full-width button under a 1dp divider. enabled is passed straight to the button,
     * so it can be shown but inert, and btnText and onBtnClick come from the caller. The trailing
     * 16dp spacer is emitted in every case.
     */
    @Composable
    fun ConfirmSection(
        modifier: Modifier = Modifier,
        btnText: String,
        enabled: Boolean,
        showDivider: Boolean,
        onBtnClick: () -> Unit,
    ) {

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Разделитель
            if (showDivider) {
                Divider(
                    modifier = Modifier.height(1.dp),
                    color = AppColor.divider
                )
            }

            // Кнопка подтверждения
            if (showDivider) {
                Spacer(Modifier.height(16.dp))
                appTextButton(
                    text = btnText,
                    style = DefaultButtonStyle.INSTANCE,
                    enabled = enabled,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    onClick = onBtnClick
                )
            }

            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Entry composable for the one-time and regular payment page. A single scroll state drives
     * both the column and the two auto-scroll triggers, and all edits leave as DonationEvent
     * values through onViewAction.
     */
    @Composable
    fun OneTimeAndRegularDonations(
        modifier: Modifier = Modifier,
        viewModel: OneTimeAndRegularChargesViewModel,
        onViewAction: (DonationEvent) -> Unit
    ) {
        // Coroutines launched in this scope are cancelled when the composable leaves composition,
        // so a running scroll animation cannot outlive the screen.
        val coroutineScope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        // Скроллинг вниз, отслеживаем видимость клавиатуры
        AppUtils.observeKeyboardState { state ->
            if (state == KeyboardState.Opened) {
                // Scrolls to maxValue, the bottom of the column, to bring the stepper and payment
                // row at the end into view when the keyboard state is Opened. Other keyboard
                // states are ignored.
                coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            }
        }

        // Скролл вниз для регулярного платежа
        if (viewModel.selectedDonationTab == DonationType.REGULAR && viewModel.regularDonations.selectedType != RegularDonationsType.NONE) {
            // The constant key makes the effect start once each time this branch enters
            // composition, that is, when the regular tab is shown with a type other than NONE. It
            // does not rerun while the condition stays true. The scroll is launched in the
            // remembered scope rather than the effect's own, so leaving the branch does not cancel
            // an animation already started.
            LaunchedEffect(true) {
                coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
            }
        }

        // verticalScroll uses the same scrollState as the triggers above, so their animateScrollTo
        // calls move this column.
        Column(
            modifier = modifier.fillMaxWidth().verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(Modifier.height(16.dp))

            // Заголовок
            Title(viewModel.icon, viewModel.title)

            Spacer(Modifier.height(16.dp))

            // Блок с информацией о сборе и отметкой ТОП
            DonateInformation(viewModel)

            // With an empty one-time amounts list, neither the tabs nor either tab body is drawn.
            // That includes the regular tab, even though its body reads only regularDonations.
            Spacer(Modifier.height(16.dp))

            // Варианты сумм - если список непустой
            if (viewModel.oneTimeDonations.amounts.isNotEmpty()) {

                // Вкладки разового и регулярного платежа
                PaymentTabsRow(viewModel.selectedDonationTab) { onViewAction(SwitchTab(it)) }

                // A tab click only emits SwitchTab; the body shown changes when the caller passes
                // a new selectedDonationTab. isPaymentCardAddEnabled is passed as the sendShowAds
                // parameter of both bodies.
                when (viewModel.selectedDonationTab) {
                    DonationType.ONE_TIME -> OneTimeDonation(viewModel.oneTimeDonations, viewModel.isPaymentCardAddEnabled, onViewAction)
                    DonationType.REGULAR -> RegularlyDonation(viewModel.regularDonations, viewModel.isPaymentCardAddEnabled, onViewAction)
                }
            }
        }
    }

    /**
     * Summary card: the description, then the totals row when totalDonations is non-null, then the
     * TOP ribbon for top sponsors.
     */
    @Composable
    private fun DonateInformation(amountsViewModel: OneTimeAndRegularChargesViewModel) {
        // Padding comes before background in the chain, so the 16dp side insets sit outside the
        // card and the rounded background is drawn inside them.
        Column(modifier = Modifier.padding(16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp).background(AppColor.cardBackground, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Описание
            AppText(amountsViewModel.description.resolveComposable(),
                modifier = Modifier.padding(16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
                color = AppColor.textPrimary,
                style = captionTextStyle,
                textAlign = TextAlign.Center)

            // Итоги платежей
            amountsViewModel.totalDonations?.let { bar ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .padding(16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceAround
                ) {
                    // Собранная сумма, для GBP символ валюты ставится перед суммой
                    val strAmount = bar.let {
                        // For currency code GBP the symbol goes before the number, and for any
                        // other code it goes after. For example, symbol S and value text V give SV
                        // for GBP and VS otherwise. A null currency gives an empty symbol and
                        // code, so only the formatted number is shown.
                        val currencySymbol = it.currency?.symbol ?: ""
                        val currencyCode = it.currency?.code ?: ""
                        val value = NumberFormats.formatWithSeparator(it.value, ',')
                        if (currencyCode == "GBP") currencySymbol + value else value + currencySymbol
                    }
                    // Both sum items use weight(1f). With a contribution present, the row splits
                    // into equal halves; otherwise the collected sum takes the whole width.
                    DonationSumItem(
                        modifier = Modifier.weight(1f),
                        strAmount = strAmount,
                        title = stringResource(R.string.ui_order_alerts_charity_collected)
                    )

                    // Разделитель и вклад пользователя, только если он больше нуля
                    amountsViewModel.clientDonations?.let { contribution ->
                        if (contribution.value > 0) {
                            // fillMaxHeight has a bound only because the row height is
                            // IntrinsicSize.Min, so the 1dp divider spans the taller of the two
                            // text columns, minus 2.5dp at each end.
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.5.dp)
                                    .fillMaxHeight()
                                    .width(1.dp),
                                color = AppColor.textPrimary
                            )
                            // Сумма платежа юзера
                            val strAmount = PriceFormatter
                                .formatPrice(contribution.value, contribution.currency)
                                ?: ""
                            // The contribution is formatted by PriceFormatter.formatPrice, not by
                            // the GBP rule above, and a null result shows as empty text. This item
                            // exists only inside the totals row, so with totalDonations null a
                            // positive contribution is still not shown.
                            DonationSumItem(
                                modifier = Modifier.weight(1f),
                                strAmount = strAmount,
                                title = stringResource(R.string.charity_your_contribution)
                            )
                        }
                    }
                }
            }

            // Отметка ТОП
            Spacer(Modifier.height(12.dp))
            // The 12dp spacer before this check is always added. Only the ribbon's bottom corners
            // are rounded, so it closes off the lower edge of the 8dp-rounded card it fills.
            if (amountsViewModel.isTopSponsor) {
                Row( modifier =
                Modifier.fillMaxWidth()
                    .background(
                        AppColor.highlightBackground,
                        RoundedCornerShape(bottomEnd = 8.dp, bottomStart = 8.dp)
                    )
                    .padding(vertical = 4.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(painter = painterResource(R.drawable.ic_award_filled),
                        contentDescription = null, colorFilter = ColorFilter.tint(AppColor.textPrimary))

                    AppText(text = stringResource(id = R.string.charity_top),
                        modifier = Modifier.padding(start = 4.dp),
                        style = ibmWeight450TextStyle9)
                }
            }
        }
    }

    /**
     * Fixed-amount body of the regular tab: a stepper from 1 to 1000 in steps of 5, labeled with
     * the currency symbol, then the payment row. Each stepper tap sends RegularValueChanged with
     * the clamped value, and the payment row sends RegularSelectPayment.
     */
    @Composable
    fun FixedRegularDonationRegion(
        payment: RegularDonations,
        sendShowAds: Boolean,
        onViewAction: (DonationEvent) -> Unit)
    {
        // Отображение содержимого для введения суммы регулярного платежа в фиксированном формате
        EnterRegularDonationValue(payment.value, payment.currency.symbol, 1.0,1000.0,5.0) {
            onViewAction(RegularValueChanged(it))
        }

        Spacer(Modifier.height(16.dp))

        val selectedPayment2 = payment.selectedPayment

        // Платежная информация
        SelectedPayment(selectedPayment2, sendShowAds) { onViewAction(RegularSelectPayment.INSTANCE) }
    }

    /**
     * Same layout as the fixed body, but the stepper shows "%" and runs from 1 to 100 in steps of
     * 1. At 100 the "+" button is disabled, and at 1 the "-" button is.
     */
    @Composable
    fun PercentRegularDonationRegion(
        payment: RegularDonations,
        sendShowAds: Boolean,
        onViewAction: (DonationEvent) -> Unit)
    {
        // Отображение содержимого для введения суммы регулярного платежа в процентах
        EnterRegularDonationValue(payment.value, "%", 1.0, 100.0, 1.0) {
            onViewAction(RegularValueChanged(it))
        }

        Spacer(Modifier.height(16.dp))

        val selectedPayment2 = payment.selectedPayment

        // Платежная информация
        SelectedPayment(selectedPayment2, sendShowAds) { onViewAction(RegularSelectPayment.INSTANCE) }
    }

    /**
     * Two centered lines, title above amount, both in the semibold 12 style. The caller's modifier
     * carries the row weight.
     */
    @Composable
    fun DonationSumItem(
        modifier: Modifier = Modifier,
        title: String,
        strAmount: String) {

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            AppText(title,
                style = semiboldTextStyle12,
                textAlign = TextAlign.Center)

            AppText(strAmount,
                style = semiboldTextStyle12,
                textAlign = TextAlign.Center)
        }
    }

    /**
     * One-time body: the note text, a chip per amount, then the payment row. Every chip, including
     * the edit chip, sends OneTimeSelectAmount with its whole item, so the caller tells them
     * apart. The selected look comes from item.selected.
     */
    @Composable
    private fun OneTimeDonation(
        donations: OneTimeDonations,
        sendShowAds: Boolean,
        onViewAction: (DonationEvent) -> Unit)
    {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))

            AppText(stringResource(R.string.ui_order_alerts_charity_no_commission),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppColor.textSecondary,
                style = captionTextStyle)

            Spacer(Modifier.height(8.dp))

            // Варианты сумм; без суммы и подписи - кнопка ввода своей суммы
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                for (item in donations.amounts) {
                    val text = item.value?.let { PriceFormatter.formatPrice(it.toDouble(), item.currency) } ?: ""
                    // The edit icon appears only when both index and value are null. A chip with an
                    // index but no value has neither text nor icon.
                    val icon = if (item.index == null && item.value == null) R.drawable.ic_edit else null
                    chipButton(
                        text = text,
                        selected = item.selected,
                        icon = icon,
                        onClick = { onViewAction(OneTimeSelectAmount(item)) }
                    )
                }
            }

            // The payment row here sends OneTimeSelectPayment.instance rather than the regular
            // tab's RegularSelectPayment, so the caller can tell which tab's payment to change.
            Spacer(Modifier.height(16.dp))

            // Платежная информация
            SelectedPayment(donations.selectedPayment, sendShowAds) { onViewAction(OneTimeSelectPayment.instance) }

            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * The enabled flag both marks the Tab as selected and picks primary or secondary text color.
     */
    @Composable
    private fun PaymentTab(
        text: String,
        enabled: Boolean,
        onClick: () -> Unit)
    {
        Tab(
            selected = enabled,
            onClick = onClick,
            content = {
                AppText(text,
                    color = if (enabled) AppColor.textPrimary else AppColor.textSecondary,
                    style = semiboldTextStyle14)
            }
        )
    }

    /**
     * Tabs are emitted in DonationType.values() order, which is ordinal order. Using type.ordinal
     * for both selectedTabIndex and the indicator position therefore keeps the underline under the
     * matching tab. Tab labels are the raw enum names.
     */
    @Composable
    private fun PaymentTabsRow(
        type: DonationType,
        onTabSelected: (DonationType) -> Unit)
    {
        TabRow(
            selectedTabIndex = type.ordinal,
            backgroundColor = Color.Transparent,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[type.ordinal]))
            }
        ) {
            DonationType.values().forEach { tab ->
                PaymentTab(tab.name, tab == type) { onTabSelected(tab) }
            }
        }
    }

    /**
     * Regular tab body: three choice rows in the fixed order NONE, FIXED, PERCENT, then the
     * matching input region. NONE adds no region, only the spacers.
     */
    @Composable
    fun RegularlyDonation(
        payment: RegularDonations,
        sendShowAds: Boolean,
        onViewAction: (DonationEvent) -> Unit)
    {
        onViewAction.invoke(OnRegularTab.INSTANCE)

        Spacer(Modifier.height(16.dp))

        val selectedType: RegularDonationsType = payment.selectedType

        val noneIsSelected = selectedType == RegularDonationsType.NONE
        // Each row sends RegularSelectType only when its type is not already selected, so tapping
        // the current choice emits nothing.
        RegularDonationItem(RegularDonationsType.NONE, noneIsSelected) {
            if (!noneIsSelected) onViewAction(RegularSelectType(RegularDonationsType.NONE))
        }

        val fixedIsSelected = selectedType == RegularDonationsType.FIXED
        RegularDonationItem(RegularDonationsType.FIXED, fixedIsSelected) {
            if (!fixedIsSelected) onViewAction(RegularSelectType(RegularDonationsType.FIXED))
        }

        val percentIsSelected = selectedType == RegularDonationsType.PERCENT
        RegularDonationItem(RegularDonationsType.PERCENT, percentIsSelected) {
            if (!percentIsSelected) onViewAction(RegularSelectType(RegularDonationsType.PERCENT))
        }

        Spacer(Modifier.height(16.dp))

        // At most one region is drawn, and it reads the value, currency and selected payment from
        // the same payment object.
        if (fixedIsSelected) {
            FixedRegularDonationRegion(payment, sendShowAds, onViewAction)
        } else if (percentIsSelected) {
            PercentRegularDonationRegion(payment, sendShowAds, onViewAction)
        }

        Spacer(Modifier.height(16.dp))
    }

    /**
     * A null value is treated as minValue for both buttons. Example with the fixed limits 1 to
     * 1000 and step 5: null gives current 1, so "-" is disabled and "+" sends 6; 998 plus 5 is
     * clamped to 1000; 3 minus 5 is clamped to 1. Clamping lets a value off the step grid reach a
     * bound exactly.
     */
    @Composable
    private fun EnterRegularDonationValue(
        value: Double?,
        currencySymbol: String,
        minValue: Double,
        maxValue: Double,
        step: Double,
        onValueChanged: (Double) -> Unit)
    {
        val modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)

        // Кнопки уменьшения/увеличения на шаг в пределах [minValue, maxValue]
        ConstraintLayout(modifier) {
            // "-" is pinned to the start and "+" to the end, while the amount centers on the
            // parent itself, so its position does not shift with the button widths.
            val (decrease, amount, increase) = createRefs()
            val current = value ?: minValue

            TextButton(
                onClick = { onValueChanged((current - step).coerceAtLeast(minValue)) },
                modifier = Modifier.constrainAs(decrease) {
                    start.linkTo(parent.start)
                    centerVerticallyTo(parent)
                },
                enabled = current > minValue
            ) {
                AppText("-", style = montserratBoldTextStyle20)
            }

            // The label uses the raw value, so with null it shows only a space and the symbol,
            // even though the buttons count from minValue.
            AppText("${formatAmount(value)} $currencySymbol",
                modifier = Modifier.constrainAs(amount) { centerTo(parent) },
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center)

            TextButton(
                onClick = { onValueChanged((current + step).coerceAtMost(maxValue)) },
                modifier = Modifier.constrainAs(increase) {
                    end.linkTo(parent.end)
                    centerVerticallyTo(parent)
                },
                enabled = current < maxValue
            ) {
                AppText("+", style = montserratBoldTextStyle20)
            }
        }
    }


    /**
     * The when covers every RegularDonationsType and maps each to its label. The selected row uses
     * the active list style with the ic_ok trailing icon; the others use the standard style with
     * no trailing icon.
     */
    @Composable
    fun RegularDonationItem(chargeType: RegularDonationsType, enable: Boolean, onClick: () -> Unit) {
        val text = when (chargeType) {
            RegularDonationsType.NONE -> stringResource(R.string.ui_order_alerts_charity_regular_do_not_participate)
            RegularDonationsType.FIXED -> stringResource(R.string.ui_order_alerts_charity_regular_pay_fixed_amount)
            RegularDonationsType.PERCENT -> stringResource(R.string.ui_order_alerts_charity_regular_pay_additional_percentage)
        }
        val style =
            if (enable) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE

        ListItemSingleLine(
            title = text,
            buttonStyle = style,
            trailingIconRes =  if (enable) R.drawable.ic_ok else null,
            onClick = onClick
        )
    }

    /**
     * Picks one of three rows. With no payment and sendShowAds false, a three-line info row with
     * no click handler is shown. With no payment but sendShowAds true, an add-card row with
     * ic_card_add is shown. With a payment, the row shows the payment's iconId and a label built
     * from it.
     */
    @Composable
    private fun SelectedPayment(selectedPayment: Payment?, sendShowAds: Boolean, onClick: () -> Unit) {
        if (selectedPayment == null && !sendShowAds) {
            val text = stringResource(R.string.ui_order_alerts_charity_noCardPayment)
            ListItemSingleLine(
                title = text,
                maxLines = 3,
                leadingIconRes = R.drawable.ic_info,
                buttonStyle = StandardAppListItemStyle.INSTANCE
            )
        } else {
            // The label is the payment name if it is non-empty. Otherwise it is the payment-type
            // string, a space and cardMask, if the mask is non-empty. If both are empty, the label
            // is a single space. For example, name N gives N even when a mask exists.
            val text =
                selectedPayment?.run { name.ifEmpty {
                    cardMask.takeIf { cardMask.isNotEmpty() }?.run {
                        stringResource(paymentTypeResId) + " " + this
                    } ?: " "
                } } ?: stringResource(R.string.ui_payment_addCard)
            val icon = if (selectedPayment != null) selectedPayment.iconId else R.drawable.ic_card_add
            ListItemSingleLine(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = text,
                buttonStyle = StandardAppListItemStyle.INSTANCE,
                onClick = onClick,
                leadingIconRes = icon,
            )
        }
    }

    @Composable
    private fun unusedGuard() = Unit
}
