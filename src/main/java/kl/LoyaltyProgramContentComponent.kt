package kl

import app.loyalty.ui.LoyaltyState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ua.com.soltetec.client.R
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProduct
import app.net.http2.VerticalSpacer
import ua.com.soltetec.ui.kit.AppButton
import app.ui.components.AppButtonDefaults
import app.ui.components.AppText
import app.ui.components.bodyTextStyle
import app.ui.components.captionTextStyle
import app.ui.components.titleTextStyle
import app.theme.AppColor
import app.ui.compose.navigationBarHeight
import app.ui.compose.thenIf
import wc.ListScrollEffect
import app.storage2.isToday
import app.session2.DateFormatter

class LoyaltyProgramContentComponent {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Balance(
        modifier: Modifier = Modifier,
        state: LoyaltyState,
        onAction: (LoyaltyProgramAction) -> Unit
    ) {
        val shape = RoundedCornerShape(16.dp)
        Card(onClick = { onAction(LoyaltyProgramAction.OnBalanceClick) }, modifier = modifier, shape = shape, backgroundColor = AppColor.surface, border = BorderStroke(1.dp, AppColor.outline), elevation = 2.dp) { BalanceRow(state) }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ChallengeItem(
        modifier: Modifier = Modifier,
        challenge: LoyaltyChallenge,
        isNew: Boolean,
        timeZone: String,
        onAction: (LoyaltyProgramAction) -> Unit
    ) {
        Card(onClick = { onAction(LoyaltyProgramAction.OnChallengeClick(challenge)) }, modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp), shape = RoundedCornerShape(16.dp), backgroundColor = AppColor.surfaceVariant, elevation = 0.dp) { ChallengeItemContent(isNew, challenge, timeZone) }
    }

    @Composable
    fun EmptyChallenges(modifier: Modifier = Modifier) { Column(modifier = modifier.padding(horizontal = 32.dp, vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) { AppText(text = stringResource(R.string.ui_loyaltyProgram_challenges_emptyTitle), style = titleTextStyle, textAlign = TextAlign.Center); VerticalSpacer(8, Modifier); AppText(text = stringResource(R.string.ui_loyaltyProgram_challenges_emptyBody), color = AppColor.textSecondary, style = bodyTextStyle, textAlign = TextAlign.Center) } }

    @Composable
    fun LoyaltyProgramContent(
        modifier: Modifier = Modifier,
        isExpanded: Boolean,
        viewModel: LoyaltyState,
        onViewAction: (LoyaltyProgramAction) -> Unit
    ) {
        val listState = rememberLazyListState()
        ListScrollEffect(listState) { onViewAction(LoyaltyProgramAction.OnHideTooltip) }
        // A null item list and an empty one are treated the same way.
        if (!viewModel.items.isNullOrEmpty()) {
            // Keyed on listState, so this fires once when challenges first appear, not on every
            // recomposition.
            LaunchedEffect(listState) { onViewAction(LoyaltyProgramAction.OnChallengesShown) }
        }
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        val navBarHeight = with(density) { navigationBarHeight().toPx() }
        val toolbarHeight = with(density) { dimensionResource(R.dimen.toolbar_height).toPx() }
        var contentOffset by remember { mutableStateOf(Offset.Zero) }
        var popupOffset by remember { mutableStateOf(Offset.Zero) }
        var contentSize by remember { mutableStateOf(IntSize.Zero) }
        // Reports where the popup sits once the list has been laid out
        LaunchedEffect(contentOffset, contentSize, isExpanded) {
            // Nothing is reported until the list is expanded and has been measured at least once,
            // because a zero size means no layout has happened yet.
            if (!isExpanded || contentSize == IntSize.Zero) return@LaunchedEffect
            val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }
            // The bottom edge is clipped to the screen height. For example, a list at y = 300 px
            // that is 2000 px tall on an 1800 px screen reports 1800.
            val visibleBottom = minOf(contentOffset.y + contentSize.height, screenHeight)
            // The popup's y is given relative to the area below the toolbar, so the toolbar height
            // is subtracted from the root position.
            onViewAction(LoyaltyProgramAction.OnPopupPositionChanged(popupOffset.y - toolbarHeight, visibleBottom))
        }
        LazyColumn(
            modifier = modifier.thenIf(viewModel.visibility.isVisible, Modifier.onGloballyPositioned { contentSize = it.size }),
            state = listState
        ) {
            item(key = "balance") {
                Balance(
                    modifier = Modifier
                        .padding(16.dp)
                        .onGloballyPositioned { coordinates ->
                            contentOffset = coordinates.positionInRoot()
                            // The popup anchor is the balance card's root position moved up by the
                            // navigation bar height. For example, y = 400 px with a 48 px bar
                            // gives 352 px.
                            popupOffset = contentOffset - Offset(0f, navBarHeight)
                        },
                    state = viewModel,
                    onAction = onViewAction
                )
            }
            // The empty placeholder appears only in the expanded state, matching the rule used for
            // the "shown" event above.
            if (isExpanded && viewModel.items.isNullOrEmpty()) {
                item(key = "empty_challenges") { EmptyChallenges() }
            }
        }
    }

    @Composable
    private fun Store(modifier: Modifier = Modifier, products: List<LoyaltyProduct>, onAction: (LoyaltyProgramAction) -> Unit, ) {
        Column(modifier = modifier) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                AppText(text = stringResource(R.string.ui_loyaltyProgram_store_title).uppercase(), modifier = Modifier.weight(1f), color = AppColor.textSecondary, style = captionTextStyle)
                Spacer(modifier = Modifier.width(8.dp)); AppButton(colors = AppButtonDefaults.secondaryColors(), onClick = { onAction(LoyaltyProgramAction.OnHistoryClick) }, shape = RoundedCornerShape(2.dp), contentPadding = PaddingValues(4.dp), content = { Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null) })
            }
            LazyRow(contentPadding = PaddingValues(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), content = {
                items(products) { product -> StoreItem(product = product, onAction = onAction) }
            })
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun StoreItem(modifier: Modifier = Modifier, product: LoyaltyProduct, onAction: (LoyaltyProgramAction) -> Unit, ) { Card(onClick = { onAction(LoyaltyProgramAction.OnProductClick(product)) }, modifier = modifier.width(120.dp), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), backgroundColor = AppColor.surface, elevation = 0.dp) { LoyaltyStoreItem(product) } }

    companion object {
        @Composable
        fun Date.formatForLoyaltyProgramChallenge(languageCode: String): String {
            val string = when {
                // "Today" is checked before "tomorrow", so the calendar comparison below only has
                // to tell tomorrow apart from any other date.
                isToday() -> stringResource(R.string.ui_loyaltyProgram_challenges_dateToday)
                else -> {
                    // Both calendars use the device's default time zone, not the timeZone passed
                    // to ChallengeItem.
                    val targetCal = Calendar.getInstance().apply { time = this@formatForLoyaltyProgramChallenge }
                    // Adding one day to DAY_OF_YEAR rolls into the next year. Because the year is
                    // compared as well, a target of January 1 still matches when today is December
                    // 31.
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
                    when {
                        targetCal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR) && targetCal.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR) -> stringResource(R.string.ui_loyaltyProgram_challenges_dateTomorrow)
                        else -> SimpleDateFormat("dd MMMM", Locale(languageCode)).format(this)
                    }
                }
            }
            // The result is always the day label, then a comma, then the time of day.
            return "$string, ${DateFormatter.TIME.format(this)}"
        }
    }
}
