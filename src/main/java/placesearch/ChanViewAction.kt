/*
 * Behaves as one of many small functions, chosen by an index fixed at construction. invoke casts
 * its argument to the type that index expects, then does one of these: calls a search or map
 * component, builds a fresh SearchViewResult, inflates or animates a map pin, or returns a derived
 * value. An argument of the wrong type fails with ClassCastException at the cast. Case 16 creates
 * another instance with index 18 and passes it to ViewUtils.doOnLayout, so one case can schedule
 * another.
 */
package placesearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.layout.AnimatorUtils
import app.binding.SelectableItemBinding
import app.ui.compose.ConnectionStatus
import searchmap.SearchOnMapViewModel
import app.ui.gps.SearchPlaceOut
import views.ViewUtils
import webview.DefaultWebViewResult
import webview.WebViewIn
import app.webview.WebViewOut
import ua.com.soltetec.client.R
import ua.com.soltetec.components.search.PlaceSearchComponent
import ua.com.soltetec.components.search.map.SearchPlaceOnMapComponent
import ua.com.soltetec.components.webview.WebViewComponent
import ua.com.soltetec.models.MessagingToken
import ua.com.soltetec.models.places.Place

internal class ChanViewAction(private val index: Int) : (Any?) -> Any? {
  override operator fun invoke(value: Any?) : Any? {
    return when(index) {
      0 -> PlaceSearchComponent.showNearbyLoading(value as SearchState)
      1 -> PlaceSearchComponent.applyLoadingState(value as DataLoadingState)
      2 -> PlaceSearchComponent.clearSearch(value as SearchResultState)
      3 -> PlaceSearchComponent.resetLoadingState(value as DataLoadingState)
      4 -> PlaceSearchComponent.startLoadingState(value as DataLoadingState)
      5 -> PlaceSearchComponent.clearSearchResults(value as SearchResultState)
      6 -> PlaceSearchComponent.finishLoadingState(value as DataLoadingState)
      // The cast only checks the input type. The incoming result is dropped and a new SearchViewResult
      // is returned.
      7 -> { value as SearchViewResult
        SearchViewResult(SearchAction.INPUT_SEARCH_TEXT, "") }
      8 -> { value as SearchViewResult
        SearchViewResult(SearchAction.TRY_AGAIN) }
      9 -> { value as SearchViewResult
        SearchViewResult(SearchAction.BACK) }
      10 -> { value as SearchViewResult
        SearchViewResult(SearchAction.GO_TO_MAP) }
      11 -> { value as SearchViewResult
        SearchViewResult(SearchAction.RETAKE_SEARCH_RESULT) }
      12 -> SearchPlaceOnMapComponent.applyZoneLoading(value as SearchOnMapViewModel)
      13 -> SearchPlaceOnMapComponent.showPlaceLoading(value as SearchOnMapViewModel)
      14 -> SearchPlaceOnMapComponent.clearDoneResult(value as SearchPlaceOut)
      15 -> SearchPlaceOnMapComponent.resetPlaceState(value as SearchOnMapViewModel)
      16 -> { val context = value as Context
        // The view is inflated with no parent and is not attached, so the returned root stands
        // alone until the caller places it.
        val binding = SelectableItemBinding.bindFixedPin(
          LayoutInflater.from(context).inflate(R.layout.search_on_map_marker, null, false))
        binding.rightView.alpha = 0.0F
        // pivot the marker at its bottom centre once it has a size
        ViewUtils.doOnLayout(binding.markerImage, ChanViewAction(18))
        binding.mapPinFixedShadow.visibility = View.GONE
        binding.root }
      17 -> { val view = value as LinearLayout
        // This binds an existing pin view instead of inflating a new one, then passes its marker's
        // animator to AnimatorUtils.play.
        val animator = SelectableItemBinding.bindFixedPin(view).markerImage.animate()
        AnimatorUtils.play(animator, null)
        Unit }
      18 -> { val it = value as AppCompatImageView
        // Example: a 41 by 60 marker gets pivotX 20, because width / 2 is integer division, and
        // pivotY 60.
        it.pivotY = it.height.toFloat()
        it.pivotX = (it.width / 2).toFloat()
        Unit }
      19 -> { val place = value as Place
        // A null or empty zone name falls back to address, so a zone name of "" yields the
        // address.
        place.zonePlaceName?.takeIf { it.isNotEmpty() } ?: place.address }
      20 -> { value as WebViewIn
        DefaultWebViewResult }
      21 -> { val it = value as WebViewOut
        WebViewComponent.handleOut(it) }
      // Cases 22 and 23 return the token itself after the type check.
      22 -> value as MessagingToken
      23 -> value as MessagingToken
      24 -> { value as Boolean
        true }
      25 -> { value as Boolean
        false }
      26 -> { value as Unit
        Unit }
      // A null value yields the string "null".
      27 -> value.toString()
      28 -> value as Int
      else -> { value as ConnectionStatus
        Unit }
    }
  }
 }
