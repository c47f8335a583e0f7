/*
 * Renders one lazy-list row for one of five lists, chosen by kind: 0 countries, 1 loyalty
 * challenges, 2 loyalty history, 3 news, and any other value blacklist entries. Each call casts
 * items[index] and state to the types its kind expects, so a mismatched kind, item or state throws
 * a ClassCastException. The call first folds change flags for scope and index into a bitmask and
 * may skip the row. Otherwise it opens a replace group, draws the row through the matching shared
 * component and closes the group, with trace events around the work while tracing runs.
 */
package app.ui.events

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.loyalty.ui.LoyaltyProgramView
import app.loyalty.ui.LoyaltyState
import app.menu.news.NewsView
import app.menu.news.NewsViewModel
import app.theme.AppColor
import app.auth.ContentLambda
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.AppGroupComponents
import app.ui.components.AppListItemStyle
import app.ui.components.AppListItemsKt
import app.ui.components.StandardAppListItemStyle
import app.ui.history.LoyaltyProgramHistoryView
import app.ui.settings.BlacklistItemState
import app.ui.settings.BlacklistView
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyHistory
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.news.News

/**
 * The state type depends on kind: CountriesViewModel for 0, LoyaltyState for 1, a list whose last
 * index decides dividers for 2, NewsViewModel for 3, and a MutableState for blacklist rows.
 */
class AddressListItemsBuilder(
    val items: List<*>,
    val state: Any?,
    val onClick: (Any?) -> Unit,
    val kind: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * Takes onClick before state and forwards both to the primary constructor, so either form
     * builds the same object.
     */
    constructor(items: List<*>, onClick: (Any?) -> Unit, state: Any?, kind: Int) : this(items, state, onClick, kind)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The scope flags sit under mask 6 and the index flags under mask 0x30. When the caller
        // leaves a pair at zero, the composer is asked, and 4 or 32 is recorded for changed, or 2
        // or 16 for the same.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row skips only when mask 0x93 reads exactly 146: scope same (2), index same (16),
        // bit 0x80 set and bit 1 clear. For example, changed = 0 with nothing changed gives dirty
        // 18, and 18 and 0x93 is 18, so the row recomposes.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            0 -> { // countriesItems
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val country = items[index] as Country
                composer.startReplaceGroup(889832693)
                // animateItem comes from LazyItemScope, which is why the scope parameter is needed
                // here.
                val modifier = with(scope) { Modifier.animateItem() }.fillMaxWidth()
                val flag = country.getFlagResId(composer.consume(LocalContext))
                val builder = AnnotatedString.Builder()
                builder.append("${country.name} ")
                val viewModel = state as CountriesViewModel
                // In the selected row the dial part keeps the default colour. Every other row
                // draws "(dial)" in AppColor.textSecondary, while the name stays in the default
                // colour.
                if (viewModel.selectedCountryCode == country.code) {
                    builder.append("(${country.dial})")
                } else {
                    val style = builder.pushStyle(SpanStyle(color = AppColor.textSecondary))
                    // Popping in finally keeps push and pop balanced even if append throws, so
                    // later text never inherits the grey style.
                    try {
                        builder.append("(${country.dial})")
                    } finally {
                        builder.pop(style)
                    }
                }
                val annotatedString = builder.toAnnotatedString()
                val code = country.code
                val selectedCode = viewModel.selectedCountryCode
                // The same code comparison picks the trailing check icon and then the active or
                // standard style. Each style call sits in its own keyed replace group, so a change
                // of selection swaps groups instead of reusing the other branch's slots.
                val iconRes = if (selectedCode == code) R.drawable.ic_ok else null
                val style: AppListItemStyle
                if (selectedCode == country.code) {
                    composer.startReplaceGroup(1829855387)
                    style = ActiveAppListItemStyle.INSTANCE.style(
                        0L, 0L, null, null, 0L, null, null, composer, 196608, 991
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1829859675)
                    style = StandardAppListItemStyle.INSTANCE.style(
                        0L, 0L, null, null, 0L, null, null, composer, 196608, 991
                    )
                    composer.endReplaceGroup()
                }
                composer.startReplaceGroup(1829861944)
                // The click lambda is cached in the slot table. It is rebuilt only on first
                // composition, when rememberedValue is Composer.Empty, or when onClick or the
                // country changes; otherwise the row passes the same instance across
                // recompositions.
                val invalid = composer.changed(onClick) or composer.changedInstance(country)
                var onItemClick = composer.rememberedValue()
                if (invalid || onItemClick === Composer.Empty) {
                    onItemClick = JumpToCountry(onClick, country)
                    composer.updateRememberedValue(onItemClick)
                }
                composer.endReplaceGroup()
                AppListItemsKt.ListItemSingleLineAnnotated(
                    modifier, annotatedString, 0, flag, iconRes, style, false,
                    onItemClick as () -> Unit, composer, 0, 68
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> { // challengeProgressItems (LoyaltyChallenge)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val loyaltyChallenge = items[index] as LoyaltyChallenge
                composer.startReplaceGroup(-1959343764)
                val components = LoyaltyProgramView.components
                val loyaltyState = state as LoyaltyState
                // A challenge is flagged new when a ChallengeId built from its id and stageId is
                // found in newChallengesIds.
                val newChallengesIds = loyaltyState.newChallengesIds
                val id = loyaltyChallenge.id
                val stageId = loyaltyChallenge.stageId
                components.ChallengeItem(
                    null,
                    loyaltyChallenge,
                    newChallengesIds.contains(LoyaltyProgramInfo.ChallengeId(id, stageId)),
                    loyaltyState.languageCode,
                    onClick,
                    composer, 196608, 1
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> { // historyItems (LoyaltyHistory)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1091073711, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)"
                    )
                }
                val loyaltyHistory = items[index] as LoyaltyHistory
                composer.startReplaceGroup(1225577504)
                LoyaltyProgramHistoryView.composables.HistoryItem(
                    null, loyaltyHistory, onClick, composer,
                    ((dirty and 0x70) or (dirty and 0xe)) shr 3 and 0x70 or 0xc00, 1
                )
                // The divider has its own replace group, so whether it is drawn does not shift the
                // groups around it. It is left out only where index equals the state list's
                // lastIndex: with four entries, rows 0 to 2 get a divider and row 3 does not.
                composer.startReplaceGroup(1009370578)
                if (index != (state as ReadOnlyList<*>).lastIndex) {
                    AppGroupComponents.divider(
                        Modifier.fillMaxWidth(),
                        composer, 6, 0
                    )
                }
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> { // news items
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val newsItem = items[index] as News
                composer.startReplaceGroup(1922325332)
                // News rows get the item animation modifier and the view model's app language
                // code.
                NewsView.components.NewsItem(
                    with(scope) { Modifier.animateItem() }, newsItem,
                    (state as NewsViewModel).appLanguageCode, onClick,
                    composer, 24576, 0
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> { // blacklist items
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val blackListItem = items[index] as BlacklistItemState
                composer.startReplaceGroup(149732980)
                val blackListComposables = BlacklistView.blackListComposables
                val modifier = with(scope) { Modifier.animateItem() }
                composer.startReplaceGroup(-1103542166)
                // The ContentLambda wrapping the MutableState is remembered without keys. It is
                // created on the row's first composition and kept afterwards, even if a different
                // state object is passed later.
                var intent = composer.rememberedValue()
                if (intent === Composer.Empty) {
                    intent = ContentLambda(state as MutableState<*>, 8)
                    composer.updateRememberedValue(intent)
                }
                composer.endReplaceGroup()
                blackListComposables.BlackListItem(
                    modifier,
                    blackListItem,
                    onClick,
                    intent as (Any?, Any?) -> Unit,
                    composer, 27648, 0
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
