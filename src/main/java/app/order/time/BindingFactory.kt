/*
 * Runs one of several actions on a held object, picked by the index i when the factory is invoked
 * with no arguments. Indexes 0, 3, 4 and 6 look up required child views by ID and return a binding
 * object, or throw NullPointerException naming the first ID not found. The other indexes clear
 * rotator texts, call OrderWaitComponent.retryAfterTipsTimer, report a moved map marker, fetch the
 * notification manager, stop a timer's handler, wire an alert's outside click, return a tooltip
 * listener or update a map view. Branches with no value return Unit.
 */
package app.order.time

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.webkit.WebView as AndroidWebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ButtonLayoutBinding
import app.binding.LotteryBinding
import app.binding.OrderTimeBinding
import app.binding.PlaceSearchBinding
import app.binding.ResultsHeaderBinding
import app.binding.WebViewBinding
import app.core2.NotificationController
import app.mvi.CountDownTimer2
import app.ordersearch.TextRotator
import app.ui.gps.MapListenerAdapter
import app.ui.gps.SelectNewLocation
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import ua.com.soltetec.client.R
import ua.com.soltetec.components.orders.create.time.OrderTimeView
import ua.com.soltetec.components.orders.search.OrderWaitComponent
import ua.com.soltetec.components.promo.lottery.LotteryView
import ua.com.soltetec.components.search.PlaceSearchView
import ua.com.soltetec.components.search.map.ZonePlacePickerMapView
import ua.com.soltetec.components.webview.WebView
import ua.com.soltetec.ui.AlertView
import ua.com.soltetec.ui.kit.AppButton
import ua.com.soltetec.ui.kit.AppToolbar
import ua.com.soltetec.ui.view.AppOptionsView
import ua.com.soltetec.ui.view.map.AppMapView

/**
 * binder must be an instance of the type that the branch for i casts it to; a mismatch shows up
 * only when invoke runs, as ClassCastException.
 */
class BindingFactory(val binder: Any, val i: Int) : () -> Any? {
	override fun invoke(): Any? {
		return when (i) {
			0 -> {
				val view = binder as OrderTimeView
				// missingId names the first required view that was not found
				var missingId = R.id.btnBack
				// Each lookup sets missingId before it runs, and a null result leaves run through
				// return@run, so after the block missingId holds the ID that failed. Only when all
				// four lookups succeed does the inner return leave invoke. contentScroll and
				// onTimeDescription are only checked for presence and are not passed to the
				// binding.
				run {
					val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack) ?: return@run
					missingId = R.id.contentScroll
					ViewBindings.findChildViewById<NestedScrollView>(view, R.id.contentScroll) ?: return@run
					missingId = R.id.listTimeType
					val listTimeType = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listTimeType) ?: return@run
					missingId = R.id.onTimeDescription
					ViewBindings.findChildViewById<LinearLayout>(view, R.id.onTimeDescription) ?: return@run
					return OrderTimeBinding(view, btnBack, listTimeType)
				}
				// getResourceName gives the full package:type/entry form; for example, if btnBack
				// is found but contentScroll is not, missingId is contentScroll and the message
				// names it.
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			1 -> {
				val component = binder as TextRotator
				// The rotator's record of shown texts is emptied, and the branch yields Unit.
				component.shownTexts.clear()
				Unit
			}
			2 -> {
				val binding = binder as OrderWaitComponent
				// Whatever retryAfterTipsTimer returns becomes the result of invoke.
				OrderWaitComponent.retryAfterTipsTimer(binding)
			}
			3 -> {
				val view = binder as LotteryView
				var missingId = R.id.animation_view
				run {
					// Same lookup pattern as index 0; animation_view and checkTitleIcArrow must
					// exist, but only the three buttons go into LotteryBinding.
					ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.animation_view) ?: return@run
					missingId = R.id.btnClose
					val btnClose = ViewBindings.findChildViewById<AppButton>(view, R.id.btnClose) ?: return@run
					missingId = R.id.btnSubscribeFacebook
					val btnSubscribeFacebook = ViewBindings.findChildViewById<AppButton>(view, R.id.btnSubscribeFacebook) ?: return@run
					missingId = R.id.btnSubscribeInstagram
					val btnSubscribeInstagram = ViewBindings.findChildViewById<AppButton>(view, R.id.btnSubscribeInstagram) ?: return@run
					missingId = R.id.checkTitleIcArrow
					ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.checkTitleIcArrow) ?: return@run
					return LotteryBinding(view, btnClose, btnSubscribeFacebook, btnSubscribeInstagram)
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			4 -> {
				val view = binder as PlaceSearchView
				var missingId = R.id.btnBack
				run {
					val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack) ?: return@run
					missingId = R.id.btnClear
					val btnClear = ViewBindings.findChildViewById<AppButton>(view, R.id.btnClear) ?: return@run
					missingId = R.id.btnVoiceSearch
					val btnVoiceSearch = ViewBindings.findChildViewById<AppButton>(view, R.id.btnVoiceSearch) ?: return@run
					missingId = R.id.buttons_barrier
					ViewBindings.findChildViewById<Barrier>(view, R.id.buttons_barrier) ?: return@run
					missingId = R.id.contentRecyclerView
					val contentRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.contentRecyclerView) ?: return@run
					missingId = R.id.errorLayout
					val errorLayout = ViewBindings.findChildViewById<View>(view, R.id.errorLayout) ?: return@run
					// btnTryAgain is searched inside errorLayout rather than the root, and its
					// absence throws at once instead of leaving run, so that message names
					// btnTryAgain directly.
					val btnTryAgain = ViewBindings.findChildViewById<AppButton>(errorLayout, R.id.btnTryAgain)
						?: throw NullPointerException(
							"Missing required view with ID: " + errorLayout.resources.getResourceName(R.id.btnTryAgain)
						)
					// errorLayout must be a LinearLayout; any other type throws
					// ClassCastException, not the missing-view error.
					val errorBinding = ButtonLayoutBinding(errorLayout as LinearLayout, btnTryAgain, 3)
					missingId = R.id.noResults
					ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.noResults) ?: return@run
					missingId = R.id.noResultsGroup
					val noResultsGroup = ViewBindings.findChildViewById<Group>(view, R.id.noResultsGroup) ?: return@run
					missingId = R.id.progressBar
					val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) ?: return@run
					missingId = R.id.resultsHeader
					val resultsHeaderView = ViewBindings.findChildViewById<View>(view, R.id.resultsHeader) ?: return@run
					// The results header is handed to ResultsHeaderBinding.bind, so any checks on
					// its own children happen there, not in this block.
					val resultsHeader = ResultsHeaderBinding.bind(resultsHeaderView)
					missingId = R.id.selectOnMap
					val selectOnMap = ViewBindings.findChildViewById<LinearLayout>(view, R.id.selectOnMap) ?: return@run
					missingId = R.id.selectOnMapDivider
					// selectOnMapDivider, buttons_barrier, noResults and toolbar are required but
					// not kept.
					ViewBindings.findChildViewById<View>(view, R.id.selectOnMapDivider) ?: return@run
					missingId = R.id.selectOnMapGroup
					val selectOnMapGroup = ViewBindings.findChildViewById<Group>(view, R.id.selectOnMapGroup) ?: return@run
					missingId = R.id.textInputSearch
					val textInputSearch = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.textInputSearch) ?: return@run
					missingId = R.id.toolbar
					ViewBindings.findChildViewById<AppToolbar>(view, R.id.toolbar) ?: return@run
					return PlaceSearchBinding(
						view, btnBack, btnClear, btnVoiceSearch,
						contentRecyclerView, errorBinding, noResultsGroup, progressBar, resultsHeader, selectOnMap,
						selectOnMapGroup, textInputSearch
					)
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			5 -> {
				// A null mapListener makes this branch do nothing; a non-null one must be a
				// MapListenerAdapter or the cast throws.
				val listener = (binder as ZonePlacePickerMapView).mapListener
				if (listener != null) {
					val view = (listener as MapListenerAdapter).listener
					// Only a pending marker move is reported: the current map position goes to
					// onPlaceSelected, then markerMoves is cleared so a second invoke without new
					// movement does nothing. If onPlaceSelected throws, the flag stays set.
					if (view.markerMoves) {
						val newPlace = SelectNewLocation(view.map.currentPosition)
						view.onPlaceSelected(newPlace)
						view.markerMoves = false
					}
				}
				Unit
			}
			6 -> {
				val view = binder as WebView
				var missingId = R.id.btnBack
				run {
					val btnBack = ViewBindings.findChildViewById<AppButton>(view, R.id.btnBack) ?: return@run
					missingId = R.id.webView
					val webView = ViewBindings.findChildViewById<AndroidWebView>(view, R.id.webView) ?: return@run
					missingId = R.id.webViewContainer
					val webViewContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.webViewContainer) ?: return@run
					return WebViewBinding(view, btnBack, webView, webViewContainer)
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}
			7 -> {
				// The controller's context supplies the NotificationManager that this branch
				// returns.
				val systemService = (binder as NotificationController).context.getSystemService(Context.NOTIFICATION_SERVICE)
				systemService as NotificationManager
			}
			8 -> {
				val timer = binder as CountDownTimer2
				// A null token makes removeCallbacksAndMessages drop every pending callback and
				// message; clearing handler afterwards turns a repeat invoke into a no-op through
				// the safe call.
				timer.handler?.removeCallbacksAndMessages(null)
				timer.handler = null
				Unit
			}
			9 -> {
				val view = binder as AlertView
				// The outside-click listener is installed only for cancelable alerts; otherwise
				// outsideView keeps whatever listener it already had.
				if (view.isCancelable()) {
					val outsideView = view.outsideView
					outsideView.setOnClickListener { view.onOutsideClick() }
				}
				Unit
			}
			10 -> {
				val view = binder as AppOptionsView
				// The listener object itself is returned, not called.
				view.showTooltipListener
			}
			else -> {
				// Reached for 11 and for any index not matched above, including negative ones.
				val view = binder as AppMapView
				view.applyPendingChanges()
				view.zoomToBounds()
				Unit
			}
		}
	}
}
