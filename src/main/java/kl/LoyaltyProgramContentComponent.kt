/*
 * Builds the composables of a loyalty program screen: a balance card, challenge cards and their
 * empty state, the scrolling main list, a store row with product cards and an offers button, plus
 * a date label for challenges. No component handles a tap itself; each turns it into a
 * LoyaltyAction value passed to the caller's callback. LoyaltyProgramContent owns the list state
 * and three position and size states. It shares them with SettingsListContent, which builds the
 * list rows, and with PopupPositionUpdater, which reports the popup position.
 */
package kl

import app.loyalty.ui.BalanceRow
import app.loyalty.ui.challengeItemContent
import app.loyalty.ui.LazyListContentBuilder
import app.loyalty.ui.LazyListScrollCollector
import app.loyalty.ui.LoyaltyAction
import app.loyalty.ui.LoyaltyState
import app.loyalty.ui.LoyaltyStoreItem
import app.loyalty.ui.OpenChallengeDetails
import app.loyalty.ui.OpenHistory
import app.loyalty.ui.OpenProductDetails
import app.loyalty.ui.OpenStore
import app.loyalty.ui.PopupPositionUpdater
import app.loyalty.ui.SettingsListContent
import app.loyalty.ui.StoreAllOffersButtonContent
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
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appButton
import app.ui.components.AppText
import app.ui.components.regularTextStyle14
import app.ui.components.captionTextStyle
import app.ui.components.montserratSemiboldTextStyle16
import app.theme.AppColor
import app.ui.compose.navigationBarHeight
import app.ui.compose.thenIf
import app.storage2.CalendarUtils
import app.session2.DateFormatter

open class LoyaltyProgramContentComponent {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Balance(
        modifier: Modifier = Modifier,
        state: LoyaltyState,
        onAction: (LoyaltyAction) -> Unit
    ) {
        val shape = RoundedCornerShape(16.dp)
        // Any tap on the card sends the OpenHistory singleton; BalanceRow(state) returns a content
        // object that is invoked inside the card.
        Card(onClick = { onAction(OpenHistory.INSTANCE) }, modifier = modifier, shape = shape, backgroundColor = AppColor.surface, border = BorderStroke(1.dp, AppColor.outline), elevation = 2.dp) { BalanceRow(state)() }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ChallengeItem(
        modifier: Modifier = Modifier,
        challenge: LoyaltyChallenge,
        isNew: Boolean,
        timeZone: String,
        onAction: (LoyaltyAction) -> Unit
    ) {
        // Padding is chained after the caller's modifier, so the caller's modifier is applied
        // first; a tap sends OpenChallengeDetails carrying this challenge, while isNew and
        // timeZone only reach challengeItemContent.
        Card(onClick = { onAction(OpenChallengeDetails(challenge)) }, modifier = modifier.padding(horizontal = 16.dp, vertical = 4.dp), shape = RoundedCornerShape(16.dp), backgroundColor = AppColor.surfaceVariant, elevation = 0.dp) { challengeItemContent(isNew, challenge, timeZone)() }
    }

    /**
     * A centered title, an 8-unit spacer, then a secondary-colored body text.
     */
    @Composable
    fun EmptyChallenges(modifier: Modifier = Modifier) { Column(modifier = modifier.padding(horizontal = 32.dp, vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) { AppText(text = stringResource(R.string.ui_loyaltyProgram_challenges_emptyTitle), style = montserratSemiboldTextStyle16, textAlign = TextAlign.Center); VerticalSpacer(8, Modifier); AppText(text = stringResource(R.string.ui_loyaltyProgram_challenges_emptyBody), color = AppColor.textSecondary, style = regularTextStyle14, textAlign = TextAlign.Center) } }

    @Composable
    fun LoyaltyProgramContent(
        modifier: Modifier = Modifier,
        isExpanded: Boolean,
        viewModel: LoyaltyState,
        onViewAction: (LoyaltyAction) -> Unit
    ) {
        val listState = rememberLazyListState()
        // The collector is keyed on listState, so it is rebuilt only when the list state changes;
        // each value it emits is cast to LoyaltyAction, and a value of another type throws
        // ClassCastException.
        val challengesShown = remember(listState) { LazyListScrollCollector(listState) { onViewAction(it as LoyaltyAction) } }
        // When challenges become null or empty, this effect leaves composition and Compose cancels
        // its collecting coroutine.
        if (!viewModel.challenges.isNullOrEmpty()) {
            LaunchedEffect(listState) { challengesShown.collect() }
        }
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        // Both heights are converted to pixels with the current density, so positions can be
        // computed in pixels.
        val navBarHeight = with(density) { navigationBarHeight().toPx() }
        val toolbarHeight = with(density) { dimensionResource(R.dimen.toolbar_height).toPx() }
        // These states start at zero until layout fills them in; contentOffset and popupOffset go
        // to both SettingsListContent and PopupPositionUpdater.
        val contentOffset = remember { mutableStateOf(Offset.Zero) }
        val popupOffset = remember { mutableStateOf(Offset.Zero) }
        val contentSize = remember { mutableStateOf(IntSize.Zero) }
        // Reports where the popup sits once the list has been laid out
        LaunchedEffect(contentOffset.value, contentSize.value, popupOffset.value, isExpanded) {
            // Keyed on all three states plus isExpanded, the update runs again after every new
            // measurement or expand change; its first run can see Offset.Zero and IntSize.Zero.
            PopupPositionUpdater(viewModel, isExpanded, density, navBarHeight, contentOffset, contentSize, configuration, popupOffset, onViewAction).update()
        }
        LazyColumn(
            modifier = modifier.thenIf(viewModel.featureDiscovery.showChallengesTooltip, Modifier.onGloballyPositioned { contentSize.value = it.size }),
            state = listState,
            content = SettingsListContent(viewModel, onViewAction, isExpanded, toolbarHeight, density, contentOffset, popupOffset)
        )
    }

    @Composable
    fun Store(modifier: Modifier = Modifier, products: List<LoyaltyProduct>, onAction: (LoyaltyAction) -> Unit, ) {
        Column(modifier = modifier) {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Weight 1f lets the uppercased title take the free width, which pushes the arrow
                // button to the row's end.
                AppText(text = stringResource(R.string.ui_loyaltyProgram_store_title).uppercase(), modifier = Modifier.weight(1f), color = AppColor.textSecondary, style = captionTextStyle)
                // The arrow button sends OpenStore and has no content description.
                Spacer(modifier = Modifier.width(8.dp)); appButton(style = SecondaryOutlinedButtonStyle.INSTANCE, onClick = { onAction(OpenStore.INSTANCE) }, shape = RoundedCornerShape(2.dp), contentPadding = PaddingValues(4.dp), content = { Icon(imageVector = Icons.Filled.KeyboardArrowRight, contentDescription = null) })
            }
            // Products scroll horizontally with 16 dp side padding, 8 dp vertical padding and 8 dp
            // gaps.
            LazyRow(contentPadding = PaddingValues(16.dp, 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), content = LazyListContentBuilder(products, 0, onAction))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun StoreItem(modifier: Modifier = Modifier, product: LoyaltyProduct, onAction: (LoyaltyAction) -> Unit, ) { Card(onClick = { onAction(OpenProductDetails(product)) }, modifier = modifier.width(120.dp), shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp), backgroundColor = AppColor.surface, elevation = 0.dp) { LoyaltyStoreItem(product).Content() } }

    /** The store's "all offers" button; the caller decides what a click does. */
    @Composable
    fun StoreButton(onClick: () -> Unit = {}) = appButton(style = SecondaryOutlinedButtonStyle.INSTANCE, onClick = onClick, content = StoreAllOffersButtonContent)

    companion object {
        @Composable
        fun Date.formatForLoyaltyProgramChallenge(languageCode: String): String {
            val string = when {
                CalendarUtils.isToday(this@formatForLoyaltyProgramChallenge) -> stringResource(R.string.ui_loyaltyProgram_challenges_dateToday)
                else -> {
                    // Both calendars use the device's default time zone and locale, and
                    // tomorrowCal is now plus one day.
                    val targetCal = Calendar.getInstance().apply { time = this@formatForLoyaltyProgramChallenge }
                    val tomorrowCal = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
                    when {
                        // Both year and day-of-year must match. On 31 December, tomorrowCal is 1
                        // January of next year, with day-of-year 1. A date on 1 January of the
                        // current year also has day-of-year 1, but its year differs, so it falls
                        // through to the formatted branch.
                        targetCal.get(Calendar.YEAR) == tomorrowCal.get(Calendar.YEAR) && targetCal.get(Calendar.DAY_OF_YEAR) == tomorrowCal.get(Calendar.DAY_OF_YEAR) -> stringResource(R.string.ui_loyaltyProgram_challenges_dateTomorrow)
                        else -> SimpleDateFormat("dd MMMM", Locale(languageCode)).format(this)
                    }
                }
            }
            // The time part from DateFormatter.TIME is always appended after a comma, whichever
            // day label was chosen.
            return "$string, ${DateFormatter.TIME.format(this)}"
        }
    }
}
