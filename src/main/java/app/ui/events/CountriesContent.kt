package app.ui.events

import app.ui.components.AppTextField
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.dp
import app.compose.util.ComposerHelpers
import app.ui.events.CountriesFactory
import app.ui.lists.ListContentLambda
import app.ui.reorder.ScrollIndicatorDrawer
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.coroutines.CoroutineScope
import ua.com.soltetec.client.R

/**
 * Countries screen: a search field, a list filtered by the search text, and a scrollbar drawn on
 * that list.
 */
class CountriesContent(
    val modifier: Modifier,
    val uiState: CountriesViewModel,
    val onCountrySelected: (CountriesAction) -> Unit,
    val bottomPadding: Int,
) : (Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // The whole body is skipped when the changed bits read 2 (no change) and the composer
        // allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1713991702, changed, -1,
                "ua.com.soltetec.components.auth.countries.CountriesView.Companion.CountriesContent.<anonymous> (CountriesView.kt:108)"
            )
        }
        // Column layout node
        val columnModifier = modifier.fillMaxSize()
        val policy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
        val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materializeModifier(columnModifier)
        val constructor = ComposeUiNode.Constructor
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // A Column node is created on first insertion and reused on later recompositions. It stays
        // open until endNode at the end.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val nodeComposer = composer
        Updater<ComposeUiNode>(nodeComposer).set(policy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(nodeComposer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The composite key hash is written on insertion, and again only when it differs from the
        // stored one.
        if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
            nodeComposer.updateRememberedValue(compositeKeyHash)
            nodeComposer.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(nodeComposer).set(materializedModifier, ComposeUiNode.SetModifier)

        val listState = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3)
        composer.startReplaceGroup(-1190145853)
        var searchValue = composer.rememberedValue()
        // The search text starts empty and survives recomposition.
        if (searchValue === Composer.Empty) {
            searchValue = mutableStateOf("")
            composer.updateRememberedValue(searchValue)
        }
        val searchText = searchValue as MutableState<String>
        var filteredValue = ComposerHelpers.nextRememberedValue(composer, -1190143413)
        // The filtered list starts as CountriesFactory.empty until the filter coroutine first
        // writes a result.
        if (filteredValue === Composer.Empty) {
            filteredValue = mutableStateOf(CountriesFactory.empty)
            composer.updateRememberedValue(filteredValue)
        }
        val filteredCountries = filteredValue as MutableState<Any?>
        composer.endReplaceGroup()

        val fieldModifier = Modifier.fillMaxWidth().padding(16.dp)
        val value = searchText.value
        val placeholder = StringResources_androidKt.stringResource(
            R.string.ui_settings_city_search,
            composer,
            0
        )
        composer.startReplaceGroup(-1190130473)
        val rememberedSetter = composer.rememberedValue()
        val onValueChange = (
            if (rememberedSetter === Composer.Empty) {
                ComposerHelpers.rememberStateSetter(searchText, 1, composer)
            } else {
                rememberedSetter
            }
            ) as (String) -> Unit
        composer.endReplaceGroup()
        AppTextField(
            fieldModifier, value, placeholder, 0, false, null, null, false, null, null, null, false, 0, null, null,
            onValueChange, composer, 6, 196608, 32760
        )

        val viewModel = uiState
        val countries = viewModel.countries
        val searchQuery = searchText.value
        composer.startReplaceGroup(-1190126834)
        val viewModelChanged = composer.changed(viewModel)
        var filterEffect = composer.rememberedValue()
        // The filter coroutine is rebuilt only when the view model changes. The effect is keyed on
        // countries and the query, so a change to either cancels the running filter and starts a
        // new one.
        if (viewModelChanged || filterEffect === Composer.Empty) {
            filterEffect = FilterCountriesCoroutine(viewModel, searchText, filteredCountries, null)
            composer.updateRememberedValue(filterEffect)
        }
        composer.endReplaceGroup()
        EffectsKt.LaunchedEffect(
            countries, searchQuery, filterEffect as suspend CoroutineScope.() -> Unit, composer, 0
        )

        val filteredSize = (filteredCountries.value as ReadOnlyList<*>).size
        composer.startReplaceGroup(-1190121610)
        val listStateChanged = composer.changed(listState)
        var scrollEffect = composer.rememberedValue()
        // The scroll-to-top coroutine is keyed on the size of the filtered list only. A new result
        // of the same size does not restart it.
        if (listStateChanged || scrollEffect === Composer.Empty) {
            scrollEffect = ScrollToTopCoroutine(listState, null)
            composer.updateRememberedValue(scrollEffect)
        }
        composer.endReplaceGroup()
        EffectsKt.LaunchedEffect(filteredSize, scrollEffect as suspend CoroutineScope.() -> Unit, composer, 0)

        // bottomPadding is in pixels and is turned into dp with the current density. For example,
        // 84 px at density 2.0 gives 42 dp.
        val listModifier = Modifier.fillMaxSize().padding(
            bottom = composer.consume(LocalDensity).run { bottomPadding.toDp() }
        )

        // Vertical scrollbar drawn over the list
        composer.startReplaceGroup(1373456768)
        val thickness = 4.dp
        if (isTraceInProgress()) {
            traceEventStart(
                1373456768, 0, -1,
                "ua.com.soltetec.ui.compose.custom.appVerticalScrollbar (AppScrollbar.kt:23)"
            )
        }
        listState.isScrollInProgress
        // The target stays at 1.0. Only the tween length changes: 150 ms while a scroll is running
        // and 500 ms otherwise.
        val alpha = AnimateAsStateKt.animateFloatAsState(
            1.0f,
            tween(durationMillis = if (listState.isScrollInProgress) 150 else 500),
            0.0f, null, null, composer, 0, 28
        )
        composer.startReplaceGroup(1494581052)
        var thumbOffsetValue = composer.rememberedValue()
        // The raw thumb offset and size live in float states that the drawer receives. The
        // animated values trail them: 100 ms for the offset and the default tween for the size.
        if (thumbOffsetValue === Composer.Empty) {
            thumbOffsetValue = mutableFloatStateOf(0.0f)
            composer.updateRememberedValue(thumbOffsetValue)
        }
        val thumbOffset = thumbOffsetValue as MutableFloatState
        composer.endReplaceGroup()
        val animatedOffset = AnimateAsStateKt.animateFloatAsState(
            thumbOffset.floatValue,
            tween(durationMillis = 100),
            0.0f, null, null, composer, 48, 28
        )
        composer.startReplaceGroup(1494587996)
        var thumbSizeValue = composer.rememberedValue()
        if (thumbSizeValue === Composer.Empty) {
            thumbSizeValue = mutableFloatStateOf(0.0f)
            composer.updateRememberedValue(thumbSizeValue)
        }
        val thumbSize = thumbSizeValue as MutableFloatState
        composer.endReplaceGroup()
        val animatedSize = AnimateAsStateKt.animateFloatAsState(
            thumbSize.floatValue,
            tween(),
            0.0f, null, null, composer, 48, 28
        )
        composer.startReplaceGroup(1494594928)
        // The drawer is rebuilt when the list state, the thickness, or any of the three animated
        // values changes, so it never holds stale ones.
        val drawerInvalid = composer.changed(listState) or composer.changed(thickness.value) or
            composer.changed(animatedOffset) or composer.changed(animatedSize) or composer.changed(alpha)
        var drawScrollbar = composer.rememberedValue()
        if (drawerInvalid || drawScrollbar === Composer.Empty) {
            drawScrollbar = ScrollIndicatorDrawer(
                listState, thickness, thumbOffset, thumbSize, animatedOffset, animatedSize, alpha
            )
            composer.updateRememberedValue(drawScrollbar)
        }
        composer.endReplaceGroup()
        val scrollbarModifier = listModifier.drawWithContent(drawScrollbar as ContentDrawScope.() -> Unit)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-1190106008)
        val viewModelChangedAgain = composer.changed(viewModel)
        val onSelect = onCountrySelected
        val contentInvalid = viewModelChangedAgain or composer.changed(onSelect)
        var listContent = composer.rememberedValue()
        // The list content is rebuilt when the view model or the callback changes. It is handed
        // the filteredCountries state itself, so new filter results reach the list without a
        // rebuild.
        if (contentInvalid || listContent === Composer.Empty) {
            listContent = ListContentLambda(filteredCountries, viewModel, onSelect, 9)
            composer.updateRememberedValue(listContent)
        }
        composer.endReplaceGroup()
        LazyDslKt.LazyColumn(
            scrollbarModifier, listState, null, false, null, null, null, false,
            listContent as LazyListScope.() -> Unit, composer, 0, 252
        )
        // This closes the Column node. Everything composed since startReusableNode becomes its
        // children.
        composer.endNode()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
