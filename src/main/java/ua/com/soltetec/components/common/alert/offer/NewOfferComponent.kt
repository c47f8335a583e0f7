/*
 * Drives a sheet asking the user to accept a new offer version. On attach, the agreement link is
 * built into the view model. Accept runs an async version update, and decline shows a
 * non-cancelable alert child. A link click hides the sheet behind a web view child, which reshows
 * the sheet when it reports back. All lateinit members must be assigned before onAttached or any
 * handler runs.
 */
package ua.com.soltetec.components.common.alert.offer

import app.constants.SupportUrls
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ViewBinder as ChildComponentImpl
import app.mvi.ExecutableAction
import app.mvi.Channel2 as StateChannel
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.sheet.AcceptEvent
import app.sheet.DeclineEvent
import app.sheet.DismissAction
import app.sheet.DismissedEvent
import app.sheet.LinkClickEvent
import app.sheet.NewOfferViewModel
import app.sheet.OfferAction
import app.sheet.NewOfferInput
import app.sheet.ShowAction
import app.sheet.SheetAction
import app.session2.StringArgs
import app.webview.WebViewInput
import app.webview.WebViewOut
import customalert.Out
import customalert.ViewModelBuilder
import ua.com.soltetec.client.R
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CitySelection

/**
 * Each cast below assumes the injected channels are StateChannel and the children are
 * ChildComponentImpl; any other type throws ClassCastException.
 */
class NewOfferComponent(private val input: NewOfferInput) : ViewLifecycleAdapter() {

	lateinit var chanViewModel : ChanViewAction<NewOfferViewModel>
	lateinit var chanComponentAction : ChanViewAction<SheetAction>
	lateinit var chanOut : ChanViewAction<Unit>

	lateinit var asyncUpdateOfferVersion : ExecutableAction<Int, Unit>

	lateinit var childWebView : ChildComponent<Any?>
	lateinit var childAlert : ChildComponent<Any?>

	lateinit var stateCity : StateHolder<CitySelection>
	lateinit var stateSupportInfo : StateHolder<City.SupportInfo>

	fun onViewAction(action: OfferAction){
		when(action){
			is AcceptEvent -> onAcceptNewOffer()
			is DeclineEvent -> onDeclineNewOffer()
			is LinkClickEvent -> showOffer()
			// Leave only when no open web view took the dismissal
			is DismissedEvent -> if (!(childWebView as ChildComponentImpl<Any?>).isBound) onBack()
		}
	}

	private fun onAcceptNewOffer(){
		(chanViewModel as StateChannel<NewOfferViewModel>).update { it.copy(loading = true) }
		asyncUpdateOfferVersion.execute(input.offerVersion) { error, _ ->
			// The sheet is closed only when the update succeeded
			if (error == null) (chanComponentAction as StateChannel<SheetAction>).update { DismissAction.instance }
			(chanViewModel as StateChannel<NewOfferViewModel>).update { it.copy(loading = false) }
		}
	}

	private fun onDeclineNewOffer(){
		// The alert cannot be cancelled and its close button has no handler; it is removed only
		// through onAlertOut.
		val args = ViewModelBuilder().apply {
			isCancelable = false
			setHeader(
				header = StringArgs(R.string.ui_publicOffer_refused_title),
				headerIcon = R.drawable.ic_exclamation_colored_72,
			)
			message = StringArgs(R.string.ui_publicOffer_refused_description)
			setNegativeButton(StringArgs(R.string.buttons_close), null)
		}
		(childAlert as ChildComponentImpl<Any?>).bind(args)
	}

	private fun showOffer(){
		(chanComponentAction as StateChannel<SheetAction>).update { DismissAction.instance }

		// Reads the link stored by onAttached.
		val url = (chanViewModel as StateChannel<NewOfferViewModel>).value.offerLink
		(childWebView as ChildComponentImpl<Any?>).bind(WebViewInput(url))
	}

	override fun onAttached() {
		super.onAttached()
		(chanViewModel as StateChannel<NewOfferViewModel>).update {
			val link = SupportUrls.getUserAgreementUrl(
				supportInfo = (stateSupportInfo as StateChannel<City.SupportInfo>).value,
				selectedCity = (stateCity as StateChannel<CitySelection>).value.city,
			)

			it.copy(offerLink = link)
		}
	}

	override fun onBack() : Boolean {
		(chanOut as StateChannel<Unit>).update { }
		return true
	}

	fun onWebViewOut(out: WebViewOut) {
		(childWebView as ChildComponentImpl<Any?>).unbind()
		(chanComponentAction as StateChannel<SheetAction>).update { ShowAction.instance }
	}

	fun onAlertOut(out: Out) {
		(childAlert as ChildComponentImpl<Any?>).unbind()
	}
}
