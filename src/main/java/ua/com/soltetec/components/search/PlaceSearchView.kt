/*
 * A full-screen place search panel that turns user input into SearchViewResult values pushed into
 * chanViewResult, and rebuilds its result list from the state it is given. Text changes, taps,
 * "show more", map selection and back all leave through that channel. SearchState updates reach
 * the field through renderState, and loading and result data arrive through showLoadingState and
 * showSearchResult. The state shared between calls is the set of expanded sections, kept across
 * result updates, and the isSettingText flag, which keeps text written by code from being echoed
 * back as input. Listeners are attached in onFinishInflate, so chanViewResult must be assigned
 * before the user can touch the view.
 */
package ua.com.soltetec.components.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.PlaceSearchBinding
import app.order.time.BindingFactory
import app.storage2.AppUtils
import com.google.android.material.textfield.TextInputEditText
import flow.AppFlowView
import insets.InsetsUtils
import app.mvi.ChanViewAction
import app.mvi.Channel2
import placesearch.DataLoadingState
import placesearch.HeaderItem
import placesearch.HideKeyboardEvent
import placesearch.PlaceSearchComponentAction
import placesearch.PoweredByItem
import placesearch.SearchAction
import placesearch.SearchResultState
import placesearch.SearchResultsAdapter
import placesearch.SearchState
import placesearch.SearchViewResult
import placesearch.ShowKeyboardEvent
import placesearch.ShowMoreEvent
import display.StatusBarUtils
import ua.com.soltetec.client.R
import ua.com.soltetec.models.GeoSource
import ua.com.soltetec.models.places.Place
import views.ViewUtils

@StabilityInferred(parameters = 0)
class PlaceSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), AppFlowView {
    /**
     * Every outgoing event casts this to Channel2 and calls update. It must be assigned before any
     * click, text change or back press, or the lateinit access throws.
     */
    lateinit var chanViewResult: ChanViewAction<Any>
    /**
     * The number of rows a section shows until its "show more" row has been tapped.
     */
    private val maxItemsPerSection = 5
    val voiceRequestCode = 333
    /**
     * The adapter is built with this view as its argument; its items are replaced as a whole in
     * showSearchResult.
     */
    private val adapter = SearchResultsAdapter(this)
    /**
     * Despite the name, it holds the ids of sections the user has expanded, and an id here means
     * "show every row". The ids are -1 for typed-query results, 0 for history or search rows with
     * an empty field, 1 for nearby and 2 for favourites. Nothing here removes ids, so a section
     * stays expanded for the life of the view.
     */
    private val collapsedSections = mutableSetOf<Int>()
    /**
     * Built on first access, which happens in onFinishInflate at the latest, and cast to the
     * search layout's binding.
     */
    internal val binding by lazy { BindingFactory(this, 4).invoke() as PlaceSearchBinding }
    /**
     * It is true only inside setSearchText, so the text watcher ignores changes made by code.
     */
    internal var isSettingText = false

    override fun isFlowEnabled(): Boolean = true
    override fun isDrawerEnabled(): Boolean = true
    override fun canDismiss(): Boolean = true
    override fun getStatusBarHeight(context: Context) = StatusBarUtils.getStatusBarHeight(context)

    /**
     * Actions other than the two keyboard events fall through the when statement and do nothing.
     */
    fun handleAction(action: PlaceSearchComponentAction) {
        when (action) {
            HideKeyboardEvent.INSTANCE -> {
                ViewUtils.findActivity(this)?.let { AppUtils.hideSoftKeyboard(it) }
            }

            ShowKeyboardEvent.INSTANCE -> {
                // The keyboard request is posted to the field with a 300 ms delay instead of being
                // made at once.
                binding.textInputSearch.postDelayed({
                    showSoftKeyboard()
                }, 300)
            }
        }
    }

    companion object {
        const val INIT_MARKER = 0

        /** The keyboard's search key searches the text in the field. */
        @JvmStatic
        fun mapViewResult(view: PlaceSearchView, result: SearchViewResult): SearchViewResult =
            SearchViewResult(SearchAction.INPUT_SEARCH_TEXT, view.binding.textInputSearch.text.toString())
    }

    /** A tap on a found place selects it. */
    fun onPlaceClick(place: Place) {
        (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.SELECT_PLACE, place) }
    }

    /** "Show more" opens the whole section, and the last result is shown again. */
    fun onShowMoreClick(event: ShowMoreEvent) {
        // Marking the section as expanded only takes effect on the next showSearchResult, which
        // RETAKE_SEARCH_RESULT asks the other side to trigger.
        collapsedSections.add(event.index)
        (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.RETAKE_SEARCH_RESULT) }
    }

    fun showLoadingState(dataLoadingState: DataLoadingState) {
        with(binding) {
            progressBar.visibility = if (dataLoadingState.inProgress) View.VISIBLE else View.GONE
            errorLayout.root.visibility = if (dataLoadingState.loadedWithError) View.VISIBLE else View.GONE
            // The error state hides the list and the "no results" group, but clearing the error
            // does not show them again; only showSearchResult brings them back.
            if (dataLoadingState.loadedWithError) {
                contentRecyclerView.visibility = View.GONE
                noResultsGroup.visibility = View.GONE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showSearchResult(searchResult: SearchResultState) {
        binding.selectOnMapGroup.visibility =
            if (searchResult.isSelectionOnMapEnabled) View.VISIBLE else View.GONE
        // Padding is changed only when map selection is on. With it off, any bottom padding set
        // earlier stays.
        if (searchResult.isSelectionOnMapEnabled) {
            ViewUtils.findActivity(this)?.let {
                setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(it))
            } ?: setPadding(0, 0, 0, 0)
        }

        // It mixes HeaderItem, the place entries, ShowMoreEvent and PoweredByItem rows, in display
        // order.
        val adapterItems = mutableListOf<Any>()

        searchResult.searchData?.let { search ->
            val places = searchResult.searchInHistory.takeIf { it.isNotEmpty() }
            if (places != null) {
                adapterItems.add(HeaderItem(context.getString(R.string.ui_order_placeSearch_history)))

                val queryText = binding.textInputSearch.text?.takeIf { it.isNotEmpty() }
                // -1 marks the results of a typed query, which are never truncated
                val sectionId = if (queryText != null) -1 else 0
                // Truncation needs an empty field, showFavourites and a section that is not
                // expanded. For example, 8 history entries with an empty field give 5 rows plus
                // ShowMoreEvent(0), while a typed query gives all 8 with no "show more" row.
                val limitedPlaces =
                    if (sectionId != -1 && searchResult.showFavourites && !collapsedSections.contains(
                            sectionId
                        )
                    ) {
                        places.take(maxItemsPerSection)
                    } else {
                        places
                    }

                limitedPlaces.forEach { adapterItems.add(it) }

                if (limitedPlaces.size < places.size) {
                    adapterItems.add(ShowMoreEvent(sectionId))
                }
            }

            val searchPlaces = search.search.takeIf { it.isNotEmpty() }
            if (searchPlaces != null) {
                val queryText = binding.textInputSearch.text?.takeIf { it.isNotEmpty() }
                val sectionId = if (queryText == null) 0 else -1
                // With an empty field this section uses the history header as well, so the history
                // header can appear twice.
                val headerText =
                    if (queryText == null) R.string.ui_order_placeSearch_history else R.string.ui_order_placeSearch_result
                val limitedPlaces =
                    if (sectionId != -1 && searchResult.showFavourites && !collapsedSections.contains(
                            sectionId
                        )
                    ) {
                        searchPlaces.take(maxItemsPerSection)
                    } else {
                        searchPlaces
                    }

                adapterItems.add(HeaderItem(context.getString(headerText)))

                limitedPlaces.forEach { adapterItems.add(it) }

                if (limitedPlaces.size < searchPlaces.size) {
                    adapterItems.add(ShowMoreEvent(sectionId))
                }
            }

            val nearbyPlaces = search.nearby.takeIf { it.isNotEmpty() }
            if (nearbyPlaces != null) {
                val sectionId = 1
                // Nearby places are truncated whatever the values of showFavourites and the query
                // text; only expansion of section 1 lifts the limit.
                val limitedPlaces = if (collapsedSections.contains(sectionId))
                    nearbyPlaces
                else
                    nearbyPlaces.take(maxItemsPerSection)

                adapterItems.add(HeaderItem(context.getString(R.string.ui_order_placeSearch_nearbyPlace)))

                limitedPlaces.forEach { adapterItems.add(it) }

                if (limitedPlaces.size < nearbyPlaces.size) {
                    adapterItems.add(ShowMoreEvent(sectionId))
                }
            }

            val favoritesPlaces =
                search.favorites.takeIf { searchResult.showFavourites && it.isNotEmpty() }
            if (favoritesPlaces != null) {
                val sectionId = 2
                val limitedPlaces =
                    if (collapsedSections.contains(sectionId))
                        favoritesPlaces
                    else
                        favoritesPlaces.take(maxItemsPerSection)

                adapterItems.add(HeaderItem(context.getString(R.string.ui_order_placeSearch_myAdresses)))
                limitedPlaces.forEach { adapterItems.add(it) }

                if (limitedPlaces.size < favoritesPlaces.size) {
                    adapterItems.add(ShowMoreEvent(sectionId))
                }
            }

            // The attribution footer is added only for non-SOLTETEC sources and only below at least
            // one row.
            if (search.dataSource != GeoSource.SOLTETEC && adapterItems.isNotEmpty()) {
                adapterItems.add(PoweredByItem(context.getString(search.dataSource.stringResId)))

            }
            // Favourites are counted only when they are shown.
            val searchIsNull =
                search.search.isEmpty() && search.nearby.isEmpty() && searchResult.searchInHistory.isEmpty() &&
                    (!searchResult.showFavourites || search.favorites.isEmpty())
            binding.contentRecyclerView.visibility = if (!searchIsNull) View.VISIBLE else View.GONE
            binding.noResultsGroup.visibility = if (searchIsNull) View.VISIBLE else View.GONE
        }

        // When searchData is null the list is cleared, but the list and "no results" visibility
        // stay as they were.
        adapter.items = adapterItems
        adapter.notifyDataSetChanged()
        // Every update replaces the whole list and jumps back to the top, even if the user had
        // scrolled.
        binding.contentRecyclerView.scrollToPosition(0)
    }

    fun renderState(state: SearchState) {
        val updateText = state.updateText
        val needToSelectText = state.needToSelectText
        val searchText = state.searchText
        val city = state.city
        val closeKeyboard = state.closeKeyboard
        // The field is rewritten only when asked and the text differs, which avoids moving the
        // cursor while the user types. needToSelectText forces a rewrite so the text can be
        // selected.
        if ((updateText && searchText != this.binding.textInputSearch.text
                .toString()) || needToSelectText
        ) {
            setSearchText(searchText, needToSelectText)
        }
        // An empty city gives the generic placeholder; otherwise the city is put into the
        // place-search placeholder format.
        this.binding.textInputSearch.hint =
            if (city.isEmpty()) context.getString(
                R.string.ui_myAddresses_edit_search_searchPlaceholder
            ) else String.format(context.getString(R.string.ui_order_placeSearch_placeHolder), city)
        if (closeKeyboard) {
            ViewUtils.findActivity(this)?.let { AppUtils.hideSoftKeyboard(it) }
        }
    }

    fun setSearchText(text: String, selectText: Boolean) {
        // setText calls the text watcher before it returns, so raising the flag first keeps this
        // text from going out as INPUT_SEARCH_TEXT.
        this.isSettingText = true
        this.binding.textInputSearch.setText(text)
        // The cursor goes to the end of the text; selectAll then replaces that with a full
        // selection when requested.
        this.binding.textInputSearch.setSelection(text.length)
        if (selectText) {
            this.binding.textInputSearch.selectAll()
        }
        this.binding.textInputSearch.requestFocus()
        this.isSettingText = false
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The close and back buttons both report BACK, the same as onBack.
        binding.closeButton.setOnClickListener { (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.BACK) } }
        binding.errorLayout.actionButton.setOnClickListener { clearSearchText() }
        binding.backButton.setOnClickListener { (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.BACK) } }
        binding.resultHeader.title.setText(R.string.ui_order_placeSearch_result)
        binding.selectOnMapButton.setOnClickListener {
            (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.GO_TO_MAP) }
        }
        // This only schedules the watcher, because setupSearchInputText attaches it inside post.
        binding.textInputSearch.setupSearchInputText()
        binding.contentRecyclerView.adapter = adapter
        binding.searchContainer.setOnClickListener {
            showSoftKeyboard()
        }
        InsetsUtils.setNavigationBarPadding(binding.contentRecyclerView)
    }

    private fun TextInputEditText.setupSearchInputText() {
        // Posting delays attaching the listener, so text set before the posted task runs is never
        // reported.
        post {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // Each user edit sends the whole current text, not the changed part.
                    if (this@PlaceSearchView.isSettingText) return
                    (this@PlaceSearchView.chanViewResult as Channel2<Any>).update {
                        SearchViewResult(
                            SearchAction.INPUT_SEARCH_TEXT,
                            binding.textInputSearch.text.toString()
                        )
                    }
                }
            })
        }
    }

    private fun showSoftKeyboard() {
        // The field gets focus before the keyboard is requested. If the service is not an
        // InputMethodManager, nothing is shown.
        binding.textInputSearch.requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(binding.textInputSearch, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Back is always consumed here and reported as BACK, the same as the back button.
     */
    override fun onBack(): Boolean {
        (chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.BACK) }
        return true
    }

    /**
     * These lifecycle callbacks do nothing; this view keeps no resources tied to them.
     */
    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    private fun clearSearchText() {
        (this.chanViewResult as Channel2<Any>).update { SearchViewResult(SearchAction.TRY_AGAIN) }
        // The flag is not raised here, so clearing the field is also reported as INPUT_SEARCH_TEXT
        // with an empty string, after TRY_AGAIN.
        this.binding.textInputSearch.setText("")
    }
}
