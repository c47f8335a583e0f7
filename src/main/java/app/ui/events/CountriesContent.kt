/*
 * Shows a searchable country picker: a text field above a lazy list of countries with a drawn
 * scrollbar. Typing writes searchText. A LaunchedEffect keyed on the country list and the query
 * then runs the FilterCountriesCoroutine object, which holds searchText and filteredCountries, and
 * the list reads filteredCountries. A second effect, keyed on the filtered size, runs
 * ScrollToTopCoroutine with the list state. Each row marks the country whose code matches
 * selectedCountryCode, and a tap calls a CountryPickAction built from onCountrySelected and that
 * country.
 */
package app.ui.events

import app.ui.components.AppTextField
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.ActiveAppListItemStyle
import app.ui.components.ListItemSingleLine
import app.ui.components.StandardAppListItemStyle
import app.ui.reorder.ScrollIndicatorDrawer
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import ua.com.soltetec.client.R
import ua.com.soltetec.countrydata.Country

class CountriesContent(
    val modifier: Modifier,
    val uiState: CountriesViewModel,
    val onCountrySelected: (CountriesAction) -> Unit,
    val bottomPadding: Int,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Column layout node
        val columnModifier = modifier.fillMaxSize()
        Column(columnModifier, Arrangement.Top, Alignment.Start) {
            val listState = rememberLazyListState()
            // searchText is nullable; orEmpty below shows an empty field when it is null.
            val searchText: MutableState<String?> = remember { mutableStateOf("") }
            // The filtered list starts empty until the filter coroutine first writes a result.
            val filteredCountries: MutableState<PersistentList<Country>> = remember { mutableStateOf(persistentListOf()) }

            val fieldModifier = Modifier.fillMaxWidth().padding(16.dp)
            val value = searchText.value.orEmpty()
            val placeholder = stringResource(R.string.ui_settings_city_search)
            AppTextField(modifier = fieldModifier, value = value, label = placeholder, onValueChange = { searchText.value = it })

            val viewModel = uiState
            val countries = viewModel.countries
            val searchQuery = searchText.value
            // The effect object is remembered per view model instance. LaunchedEffect cancels its
            // running coroutine and starts a new one whenever countries or the query changes, so
            // only the latest filter run keeps going.
            val filterEffect = remember(viewModel) { FilterCountriesCoroutine(viewModel, searchText, filteredCountries) }
            LaunchedEffect(countries, searchQuery) { filterEffect(this) }

            val filteredSize = filteredCountries.value.size
            val scrollEffect = remember(listState) { ScrollToTopCoroutine(listState) }
            // This effect is keyed on size only, so a new result with the same count as the last
            // one does not rerun it.
            LaunchedEffect(filteredSize) { scrollEffect(this) }

            // bottomPadding is in pixels and is converted to dp with the current density; for
            // example, 96 at density 2 gives 48.dp.
            val listModifier = Modifier.fillMaxSize().padding(
                bottom = with(LocalDensity.current) { bottomPadding.toDp() }
            )

            // Vertical scrollbar drawn over the list
            val thickness = 4.dp
            // The target stays 1.0f. Only the tween length follows scrolling: 150 ms during a
            // scroll and 500 ms otherwise.
            val alpha = animateFloatAsState(
                1.0f,
                tween(durationMillis = if (listState.isScrollInProgress) 150 else 500)
            )
            // Offset and size start at zero. Both are passed to ScrollIndicatorDrawer raw and
            // through their animations, with the offset easing over 100 ms and the size over the
            // default tween.
            val thumbOffset = remember { mutableFloatStateOf(0.0f) }
            val animatedOffset = animateFloatAsState(thumbOffset.floatValue, tween(durationMillis = 100))
            val thumbSize = remember { mutableFloatStateOf(0.0f) }
            val animatedSize = animateFloatAsState(thumbSize.floatValue, tween())
            // The drawer is rebuilt only when one of these keys changes; otherwise the same
            // instance draws over the list.
            val drawScrollbar = remember(listState, thickness.value, animatedOffset, animatedSize, alpha) {
                ScrollIndicatorDrawer(
                    listState, thickness, thumbOffset, thumbSize, animatedOffset, animatedSize, alpha
                )
            }
            val scrollbarModifier = listModifier.drawWithContent(drawScrollbar)

            val onSelect = onCountrySelected
            // The list reads the filteredCountries state itself, so new filter results reach the list
            // without a rebuild.
            LazyColumn(scrollbarModifier, listState) {
                items(filteredCountries.value) { country ->
                    val itemModifier = Modifier.animateItem().fillMaxWidth()
                    val flag = country.getFlagResId(LocalContext.current)
                    // One code comparison drives the dial colour, the check icon and the active or
                    // standard style.
                    val selected = viewModel.selectedCountryCode == country.code
                    val annotatedString = buildAnnotatedString {
                        append("${country.name} ")
                        if (selected) {
                            append("(${country.dial})")
                        } else {
                            withStyle(SpanStyle(color = AppColor.textSecondary)) { append("(${country.dial})") }
                        }
                    }
                    ListItemSingleLine(
                        modifier = itemModifier,
                        title = annotatedString,
                        leadingIconRes = flag,
                        trailingIconRes = if (selected) R.drawable.ic_ok else null,
                        buttonStyle = if (selected) ActiveAppListItemStyle.instance else StandardAppListItemStyle.INSTANCE,
                        // The click lambda is rebuilt only when onSelect or this country changes.
                        onClick = remember(onSelect, country) { CountryPickAction(onSelect, country) as () -> Unit }
                    )
                }
            }
        }
    }
}
