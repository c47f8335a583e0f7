/*
 * Runs the main screen by turning channel changes, view actions and child-component outputs into
 * child binds and unbinds, channel updates and analytics events. On attach it fetches favourite
 * places and cancellation reasons, binds the city locator, order manager and menu, and registers
 * itself as a map listener. It then sends the user to the login or name-request child, checks the
 * partner offer version, the donations config and the loyalty challenges. Async results come back
 * through static companion helpers that write into the channels. Every lateinit channel, state
 * holder and child must be assigned before onAttached, and the map listener added there is removed
 * in onDetached.
 */
package ua.com.soltetec.components

import app.services2.remoteConfigLogger
import android.content.res.Resources

import app.sheet.NewOfferInput

import app.core2.AppReviewHandler
import app.core2.AppReviewSource
import app.core2.LocationException
import app.core2.LocationSource
import app.core2.LocationSourceInterface

import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter

import analytics.AnalyticsEvents
import analytics.AnalyticsTracker

import app.requestname.RequestNameInput

import app.webview.WebViewInput
import app.webview.WebViewOut

import customalert.Out as AlertsOut

import alert.AlertBuilder
import alert.AlertOut

import app.core3.ClickNavigate
import app.core3.ClickNavigateToDriver
import app.core3.ClickNavigateToRoad
import app.core3.LoginDelay
import app.core3.MainAction
import mainscreen.MainActions
import app.core3.NavigationAction
import app.core3.NoneState
import app.core3.PromoAction

import app.orders.alerts.LocationPermissionHelper


import app.quiz.isComplete
import app.quiz.RemoteQuizInput

import rpc.GoogleAppUpdateService

import app.map2.LatLon

import app.auth.LoginOptions

import app.map3.MapControls
import app.map3.MapEventListener

import mapcamera.moveCamera

import app.rateapp.RateAppNoneState

import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.loyalty.GetLoyaltyChallenges
import ua.com.soltetec.api.places.address.GetMyAddressesRequest
import ua.com.soltetec.client.R
import ua.com.soltetec.executors.LocationExecutor
import ua.com.soltetec.executors.ServerConnectionService.AppVersionUpdate
import ua.com.soltetec.models.CancellationReason
import ua.com.soltetec.models.CancellationReasons
import ua.com.soltetec.models.City
import ua.com.soltetec.models.CityList
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.CurrentLocation
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.OfferVersion
import ua.com.soltetec.models.User
import ua.com.soltetec.models.MessagingToken
import app.session2.SalesIqChat
import ua.com.soltetec.models.loyalty.LoyaltyChallenge
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.places.Place
import ua.com.soltetec.models.promo.donation.DonationState
import ua.com.soltetec.models.rc.DonationsRC
import ua.com.soltetec.models.rc.Quizzes
import ua.com.soltetec.models.rc.StateOfFetchRC
import ua.com.soltetec.models.settings.Settings
import ua.com.soltetec.ui.view.map.AppMapView
import ua.com.soltetec.utils.analytics.base.PropertiesForAnalytics

/**
 * Main-screen component that also receives map events. Each channel and state holder value is read
 * with a cast to its concrete model, so a value of another type fails at that cast.
 */
class MainComponent : ViewLifecycleAdapter(), MapEventListener {

    /**
     * Action id given to the update alert's positive button; onDialogResult starts the store
     * update only when the returned id equals it.
     */
    private val ALERT_OPEN_STORE = 2

    /**
     * Static helpers that take the component explicitly; the async callbacks and the location
     * callbacks in onClickNavigate call them.
     */
    companion object {
        /** The city selection as it stands once the device location leads: not manual. */
        fun resetCitySelection(selection: CitySelection): CitySelection =
            selection.copy(manuallySelection = false)

        /** The captured places as the new favourites. */
        fun withFavouritePlaces(places: List<*>, current: Array<Place>): Array<Place> =
            places.map { it as Place }.toTypedArray()

        /** The captured reasons as the new cancellation reasons. */
        fun withCancellationReasons(reasons: List<*>, current: CancellationReasons): CancellationReasons =
            CancellationReasons(reasons.map { it as CancellationReason })

        /** Loaded favourite places replace the channel's; after an error they stay. */
        @JvmStatic
        fun onFavouritePlacesLoaded(component: MainComponent, error: ErrorResponse?, places: List<Place>?): Any {
            // A success with null places still clears the favourites: the null becomes an empty
            // list, so the channel ends up holding an empty array.
            if (error == null) {
                // The current array is passed along but not read, so the loaded list replaces it
                // completely.
                component.chanFavouritePlaces.update { current: Array<Place> ->
                    withFavouritePlaces(places ?: emptyList<Place>(), current)
                }
            }
            // Unit is returned as Any so the helper fits the async callback's return type.
            return Unit
        }

        /** Loaded cancellation reasons replace the channel's; after an error they stay. */
        @JvmStatic
        fun onPlacesLoaded(component: MainComponent, error: ErrorResponse?, reasons: List<CancellationReason>?): Any {
            // As with favourites, a success with null reasons becomes an empty list and empties
            // the channel's CancellationReasons.
            if (error == null) {
                component.chanCancellationReasons.update { current: CancellationReasons ->
                    withCancellationReasons(reasons ?: emptyList<CancellationReason>(), current)
                }
            }
            return Unit
        }

        /** The location-off alert. */
        @JvmStatic
        fun showDefaultCustomAlert(component: MainComponent): Boolean =
            component.childCustomAlert.bind(LocationPermissionHelper.createLocationOffAlert())

        /** The location-off alert, only while location is actually disabled. */
        @JvmStatic
        fun handleAction(component: MainComponent): Boolean =
            !(component.locationExecutor as LocationExecutor).locationEnabled &&
                component.childCustomAlert.bind(LocationPermissionHelper.createLocationOffAlert())

        /** The support info of the selected city's country, or an empty one; [info] is replaced. */
        fun findCountrySupportInfo(component: MainComponent, info: City.SupportInfo): City.SupportInfo =
            (component.chanCityList.value as CityList).countriesWithSupport
                .firstOrNull { it.country.code == (component.chanCity.value as CitySelection).city.countryCode }
                ?.supportInfo ?: City.SupportInfo()

        /** Moves the camera to the device [location]. */
        fun showLocationAt(component: MainComponent, location: LatLon) = component.showCurrentLocation(location)

        /**
         * With the camera already on the device [location], shows the fine access alert when the
         * location settings check fails; otherwise moves the camera there.
         */
        fun onNavigateToLocation(component: MainComponent, location: LatLon) {
            // The camera position is read so that a tap on my-location while the map already shows
            // the device location can be told apart from a real move.
            val cameraPosition = component.map.getCameraPosition()
            // If the camera already sits on the location, moving it again would change nothing
            // visible, so the settings check is run instead.
            if (CurrentLocation.theSameWithMapLocation(location, cameraPosition)) {
                // The fine access alert goes to childCustomAlert, whose result comes back through
                // onCustomAlertOut.
                if (!(component.locationExecutor as LocationExecutor).checkLocationSettings()) {
                    val alert = LocationPermissionHelper.createFineAccessAlert()
                    component.childCustomAlert.bind(alert)
                }
            } else {
                component.showCurrentLocation(location)
            }
        }
    }

    /**
     * Fixed at construction, so a later language or theme change in the same instance does not
     * affect it.
     */
    private val isAfterAppReload: Boolean

    init {
        // Used in onAppUpdate to hold back optional update prompts after the app reloaded for a
        // language or theme change.
        isAfterAppReload = ClientApplication.isLanguageChanged ||
                ClientApplication.isThemeChanged
    }

    /**
     * Cast to LocationSource in onDialogResult to reach the update service.
     */
    lateinit var appUpdateExecutor: LocationSourceInterface
    /**
     * Cast to AppReviewHandler in onPromoAction to launch the review flow.
     */
    lateinit var appReviewExecutor: AppReviewSource

    lateinit var locationExecutor: LocationExecutor

    lateinit var map: MapControls

    lateinit var asyncGetLoyaltyChallenges: ExecutableAction<GetLoyaltyChallenges.In, List<LoyaltyChallenge>>
    lateinit var asyncFavouritePlaces: ExecutableAction<GetMyAddressesRequest.In, List<Place>>
    lateinit var asyncCancellationReasons: ExecutableAction<Unit, List<CancellationReason>>

    /**
     * Read as an array of answered quiz event names in onStartQuizFrom.
     */
    lateinit var stateAnsweredQuizzes: StateHolder<Any>
    /**
     * Read as a CurrentLocation only for the initial analytics snapshot.
     */
    lateinit var stateLocation: StateHolder<Any>

    /**
     * Carries one-shot actions to the view. Each update here ignores the previous value and writes
     * a fixed MainActions entry.
     */
    lateinit var chanMainActions: ChanViewAction<MainAction>
    lateinit var chanCancellationReasons: ChanViewAction<CancellationReasons>
    lateinit var chanPartnerOfferVersion: ChanViewAction<OfferVersion>
    lateinit var chanCityList: ChanViewAction<Any>
    lateinit var chanCity: ChanViewAction<CitySelection>
    lateinit var chanDonationState: ChanViewAction<DonationState>
    lateinit var chanLastApplicationRunVersion: ChanViewAction<Int>
    lateinit var chanFavouritePlaces: ChanViewAction<Array<Place>>
    lateinit var chanUser: ChanViewAction<User>
    lateinit var chanPropertiesForAnalytics: ChanViewAction<PropertiesForAnalytics>
    lateinit var chanSettings: ChanViewAction<Any>
    lateinit var chanSupportInfo: ChanViewAction<City.SupportInfo>
    lateinit var chanAppUpdate: ChanViewAction<AppVersionUpdate>
    lateinit var chanLoyaltyProgramInfo: ChanViewAction<LoyaltyProgramInfo>
    lateinit var chanMessageCount: ChanViewAction<MessageCount>
    lateinit var chanFcmToken: ChanViewAction<MessagingToken>
    lateinit var chanServerAvailable: ChanViewAction<Any>

    /**
     * Each child is shown with bind(input) and removed with unbind(), mostly from the matching
     * on…Out handler.
     */
    lateinit var childMenu: ChildComponent<Any?>
    lateinit var childLogin: ChildComponent<Any?>
    lateinit var childRequestName: ChildComponent<Any?>
    lateinit var childLottery: ChildComponent<Any?>
    lateinit var childOrderManager: ChildComponent<Any?>
    lateinit var childAlert: ChildComponent<Any?>
    lateinit var childCustomAlert: ChildComponent<Any?>
    lateinit var childSocial: ChildComponent<Any?>
    lateinit var childNewOfferAlert: ChildComponent<Any?>
    lateinit var childRemoteQuizManager: ChildComponent<Any?>
    lateinit var childCityLocator: ChildComponent<Any?>
    lateinit var childWebView: ChildComponent<Any?>
    lateinit var childRateGooglePlaces: ChildComponent<Any?>

    /**
     * Signed-in users get a fresh challenge request. Signed-out users keep their program info, but
     * its first property is emptied.
     */
    private fun calculateNewLoyaltyChallengesCount() {
        val user = chanUser.value as User
        if (user.isAuthorized()) {
            // Int.MAX_VALUE as the limit asks for every challenge at once. The callback object is
            // built with the program-info channel and the constant 15.
            asyncGetLoyaltyChallenges.execute(
                GetLoyaltyChallenges.In(limit = Int.MAX_VALUE),
                com.zoho.livechat.android.LoyaltyChallengesCallback(chanLoyaltyProgramInfo, 15)
            )
        } else {
            // copy with one positional argument replaces only the first property of
            // LoyaltyProgramInfo with an empty map.
            chanLoyaltyProgramInfo.update { info: LoyaltyProgramInfo -> info.copy(emptyMap()) }
        }
    }

    private fun checkDonationsRC() {
        val user = chanUser.value as User
        if (!user.isAuthorized()) {
            return
        }
        // A missing "donations" object gives a null config, so setup is null and the flag below
        // becomes false.
        val remoteConfig =
            remoteConfigLogger.getObject(DonationsRC::class.java, "donations") as DonationsRC?
        val setup = remoteConfig?.toNewDonationSetup(
            (chanSettings.value as Settings).language.languageCode
        )
        // isEnabledOnRC is true only when the config yields a setup for the current language.
        // Signed-out users leave the flag as it is.
        chanDonationState.update { state: DonationState -> state.copy(isEnabledOnRC = setup != null) }
    }

    /**
     * A positive partner version is needed, and the user must be signed in. Example:
     * partnerVersion 3 with userVersion null compares 3 > 0 and binds the alert. partnerVersion 3
     * with userVersion 3 does nothing.
     */
    private fun checkOfferVersion(offerVersion: OfferVersion) {
        val partnerVersion = offerVersion.partnerVersion
        if (partnerVersion != null && partnerVersion > 0 && (chanUser.value as User).isAuthorized()) {
            val userVersion = offerVersion.userVersion
            // bind only if the alert is not shown already
            if (partnerVersion > (userVersion ?: 0) && !childNewOfferAlert.isBound) {
                val offer = NewOfferInput(offerVersion.partnerVersion)
                childNewOfferAlert.bind(offer)
            }
        }
    }

    /**
     * Only Login, LoginDelay, Logout and StartZohoChat are handled; every other MainAction falls
     * into the empty else.
     */
    fun onAction(action: MainAction) {
        when (action) {
            MainActions.Login -> {

                val loginOptions = LoginOptions(isDelayLogin = false)
                childLogin.bind(loginOptions)
            }

            is LoginDelay -> {

                val loginOptions =
                    LoginOptions(isDelayLogin = true, placesCount = action.placesCount)
                childLogin.bind(loginOptions)
            }

            MainActions.Logout -> {

                // Logout only resets the user channel. The follow-up logging runs in onUserChanged
                // with the EMPTY user.
                chanUser.update { _: User -> User.EMPTY }
            }

            MainActions.StartZohoChat -> {
                SalesIqChat.startChatForUser(chanUser.value as User, chanFcmToken.value as MessagingToken)
            }

            else -> {}
        }
    }

    /**
     * Turns the map's containment result into one of two view actions.
     */
    override fun onAllPointsContained(contained: Boolean) {
        if (contained) {
            chanMainActions.update { _: MainAction -> MainActions.AllPointsContained }
        } else {
            chanMainActions.update { _: MainAction -> MainActions.PointsNotContained }
        }
    }

    fun onAppRated(out: RateAppNoneState) {

        childRateGooglePlaces.unbind()
    }

    /**
     * Decides with early returns whether to show the update alert. Example: an optional update
     * that has not been shown yet and is not after a reload gets a cancelable alert with a close
     * button. A required update still shows after a reload, unless it was already shown and the
     * alert child is still bound.
     */
    fun onAppUpdate(appUpdate: AppVersionUpdate) {
        if (!appUpdate.updateAvailable) {
            return
        }
        if (isAfterAppReload && !appUpdate.updateRequired) {
            return
        }
        if (appUpdate.showed && !appUpdate.updateRequired) {
            return
        }
        if (appUpdate.showed && childAlert.isBound) {
            return
        }
        val alert = AlertBuilder()
        // A required update gets a non-cancelable alert, and the negative button is added only for
        // optional ones.
        alert.cancelable = !appUpdate.updateRequired

        // Sending ALERT_OPEN_STORE lets onDialogResult tell the update button apart from the close
        // button, whose action is null.
        alert.setPositiveButton(R.string.buttons_update, ALERT_OPEN_STORE)
        alert.setHeader(
            if (appUpdate.updateRequired) R.string.ui_updates_mustUpd else R.string.ui_updates_updQuestion
        )
        alert.setMessage(
            if (appUpdate.updateRequired) R.string.ui_updates_newVersRequired else R.string.ui_updates_newVersion
        )
        alert.viewResId = R.layout.alert_new_version
        if (!appUpdate.updateRequired) {
            alert.setNegativeButton(R.string.buttons_close, null)
        }

        childAlert.bind(alert)

        // remember that the update alert has been shown
        chanAppUpdate.update { update: AppVersionUpdate -> update.copy(true) }
    }

    /**
     * The data fetches run first, then the children are bound and the map listener is added. The
     * analytics snapshot is taken before the login or name prompt can change the user.
     */
    override fun onAttached() {
        super.onAttached()
        updateFavouritePlaces()
        updateCancellationReasons()

        childCityLocator.bind(Unit)
        childOrderManager.bind(Unit)
        childMenu.bind(Unit)

        (map as AppMapView).addMapListener(this)

        trackInitialAnalyticsProperties()

        val user = chanUser.value as User
        // An authorized user with an empty name is asked for one, and a signed-out user gets the
        // opening login. An authorized user who has a name gets neither.
        if (user.isAuthorized() && user.name.length == 0) {
            val requestNameInput = RequestNameInput(user)
            childRequestName.bind(requestNameInput)
        } else if (!user.isAuthorized()) {
            val loginOptions = LoginOptions(onAppOpening = true)
            childLogin.bind(loginOptions)
        }
        // Writes the same constant into the channel on every attach.
        chanLastApplicationRunVersion.update { _: Int -> 5340100 }

        // The offer version already in the channel is checked here once. Later values arrive
        // through onPartnerOfferVersion.
        val offerVersion = chanPartnerOfferVersion.value as OfferVersion
        checkOfferVersion(offerVersion)

        checkDonationsRC()
        calculateNewLoyaltyChallengesCount()
    }

    override fun onCameraMoveByApi() {}

    override fun onCameraMoveByUser() {}

    /**
     * The city's own support info wins. Without one, the country fallback applies, which gives an
     * empty SupportInfo when no country matches.
     */
    fun onCityChanged(citySelection: CitySelection, oldCitySelection: CitySelection) {
        val supportInfo = citySelection.city.supportInfo
        if (supportInfo != null) {
            chanSupportInfo.update { _: City.SupportInfo -> supportInfo }
        } else {
            // fall back to the support info of the city's country
            chanSupportInfo.update { info: City.SupportInfo -> findCountrySupportInfo(this, info) }
        }

        // Logging and the favourites refetch happen only on a real city change, not on changes to
        // other selection fields such as manuallySelection.
        if (citySelection.city.id != oldCitySelection.city.id) {
            AnalyticsEvents.logCity(citySelection.city)
            updateFavouritePlaces()
        }
    }

    /**
     * The alert is unbound before any action runs. Action ids 3003 and 3004 open the app settings,
     * and any other id only dismisses the alert.
     */
    fun onCustomAlertOut(out: AlertsOut) {
        childCustomAlert.unbind()
        when (out.actionId) {
            3003, 3004 -> {
                (locationExecutor as LocationExecutor).openAppSettings()
            }
        }
    }

    /**
     * Removes the map listener before super.onDetached, mirroring onAttached, which adds it after
     * super.onAttached.
     */
    override fun onDetached() {
        (map as AppMapView).removeMapListener(this)
        super.onDetached()
    }

    /**
     * Dismissal always unbinds the alert. Only the ALERT_OPEN_STORE id starts the update, and a
     * failure is reported to the view as OpenStoreFailed.
     */
    fun onDialogResult(out: AlertOut) {
        childAlert.unbind()
        if (out.actionId == ALERT_OPEN_STORE) {
            // A missing update service is turned into the same LocationException as a failed start,
            // so both cases end in OpenStoreFailed.
            try {
                val service = (appUpdateExecutor as LocationSource).source
                    ?: throw LocationException("AppUpdateService is NULL", null)
                (service as GoogleAppUpdateService).startUpdate()
            } catch (e: LocationException) {
                chanMainActions.update { _: MainAction -> MainActions.OpenStoreFailed }
            }
        }
    }

    fun onFavouritePlacesChanged(favoritePlaces: Array<Place>) {
        AnalyticsEvents.logFavoritePlaces(favoritePlaces.toList())
    }

    /**
     * A null previous location compares as a null state, so the first call logs unless the new
     * state is also null.
     */
    fun onLocationStateChanged(location: CurrentLocation, oldLocation: CurrentLocation?) {
        if (location.state != oldLocation?.state) {
            AnalyticsEvents.logLocation(location)
        }
    }

    /**
     * After login closes, favourites are refetched only if a user ended up signed in, because they
     * belong to that user.
     */
    fun onLoginOut(unit: Unit) {
        childLogin.unbind()
        if (chanUser.value != User.EMPTY) {
            updateFavouritePlaces()
        }
    }

    fun onLotteryOut(u: Unit) {
        childLottery.unbind()
    }

    override fun onMapClick(latLon: LatLon) {}

    override fun onMapLongClick(latLon: LatLon) {}

    override fun onMarkerClick(i: Int) {}

    fun onOfferAlertOut(out: Unit) {

        childNewOfferAlert.unbind()
    }

    fun onPartnerOfferVersion(newVersion: OfferVersion) {
        checkOfferVersion(newVersion)
    }

    /**
     * APP_REVIEW launches the review flow directly with an empty completion callback, while the
     * other cases bind a child.
     */
    fun onPromoAction(action: PromoAction) {
        when (action) {

            PromoAction.LOTTERY -> childLottery.bind(Unit)

            PromoAction.SOCIAL -> childSocial.bind(Unit)

            PromoAction.APP_REVIEW -> (appReviewExecutor as AppReviewHandler)
                .appReviewService.launchReview {}

            PromoAction.RATE_GOOGLE_PLACES -> childRateGooglePlaces.bind(Unit)
        }
    }

    fun onPropertiesForAnalyticsChanged(propertiesForAnalytics: PropertiesForAnalytics) {
        AnalyticsEvents.logSignUpType(propertiesForAnalytics)
    }

    fun onRemoteQuizManagerOut(out: Unit) {
        childRemoteQuizManager.unbind()
    }

    fun onRequestNameOut(out: Unit) {

        childRequestName.unbind()
    }

    fun onSettingsChanged(settings: Settings) {
        AnalyticsEvents.logSettings(settings)
    }

    fun onSocialChildOut(u: Unit) {

        childSocial.unbind()
    }

    /**
     * Goes through the remote quizzes and binds the quiz manager for each quiz that is complete,
     * matches [from], meets all its conditions and is not yet answered. Example: a user with 2
     * orders skips a quiz that has FIRST_ORDER. A missing or empty "quizzes" config binds nothing.
     */
    fun onStartQuizFrom(from: Quizzes.Quiz.From) {
        val quizzes = remoteConfigLogger.getObject(Quizzes::class.java, "quizzes") as Quizzes?
        val answeredQuizzes = stateAnsweredQuizzes.value as Array<String>
        if (!quizzes?.quizzes.isNullOrEmpty()) {
            for (quiz in quizzes?.quizzes!!) {
                // Incomplete quizzes and quizzes meant for another origin are skipped before any
                // condition is evaluated.
                if (!quiz.isComplete() || quiz.from != from) {
                    continue
                }

                val orderCount = (chanUser.value as User).orderCount
                val conditions = quiz.conditions
                // every condition of the quiz has to be met
                if (!conditions.isNullOrEmpty()) {
                    val conditionsMet = conditions.all { condition ->
                        when (condition) {
                            Quizzes.Quiz.Condition.FIRST_ORDER -> orderCount == 0
                        }
                    }
                    if (!conditionsMet) {
                        continue
                    }
                }

                // The loop goes on after a bind, so every later quiz that matches also calls bind.
                if (!answeredQuizzes.contains(quiz.eventName)) {
                    val quizManagerInput = RemoteQuizInput(quiz)
                    childRemoteQuizManager.bind(quizManagerInput)
                }
            }
        }
    }

    /**
     * Rechecks donations once a remote config fetch succeeds, so a config fetched after attach is
     * applied.
     */
    fun onStateOfFetchRCChanged(stateOfFetchRC: StateOfFetchRC) {
        if (stateOfFetchRC == StateOfFetchRC.SUCCESS) {
            checkDonationsRC()
        }
    }

    /**
     * Resets the session-bound channels to empty values.
     */
    fun onUnauthorized(unit: Unit) {
        chanPropertiesForAnalytics.update { properties: PropertiesForAnalytics -> properties.copy(null) }
        chanFavouritePlaces.update { _: Array<Place> -> emptyArray<Place>() }
        chanPartnerOfferVersion.update { _: OfferVersion -> OfferVersion() }
        chanLoyaltyProgramInfo.update { _: LoyaltyProgramInfo -> LoyaltyProgramInfo() }
        chanMessageCount.update { _: MessageCount -> MessageCount() }

        val user = chanUser.value as User
        // The user is cleared only while authorized, so an already empty user is not written
        // again.
        if (user.isAuthorized()) {
            chanUser.update { _: User -> User.EMPTY }
        }
    }

    fun onUserChanged(user: User, oldUser: User) {
        AnalyticsEvents.logUser(user)
        // The name prompt is removed once the name goes from empty to non-empty.
        if (oldUser.name.length == 0 && user.name.length > 0) {
            childRequestName.unbind()
        }

        // Only the signed-out to signed-in transition triggers the rechecks. A sign-out leaves the
        // donation flag and the loyalty info to other handlers.
        if (user.isAuthorized() && !oldUser.isAuthorized()) {
            // re-check config on fly after user login
            checkDonationsRC()
            calculateNewLoyaltyChallengesCount()
        }
    }

    fun onViewAction(action: NavigationAction) {
        when (action) {

            is ClickNavigate
                -> onClickNavigate(action.tag)

            is ClickNavigateToRoad -> {

                // Logs the route-centre tap before asking the view to centre the route.
                AnalyticsTracker.logEvent("map_center_route_click", null, "MainScreenAnalytics")
                chanMainActions.update { _: MainAction -> MainActions.CenterRoute }
            }

            is ClickNavigateToDriver ->
                chanMainActions.update { _: MainAction -> MainActions.NavigateToDriver }


            is NoneState -> {}
        }
    }

    fun onWebViewOut(out: WebViewOut) {

        childWebView.unbind()
    }

    /**
     * Opens the web view child on [site]; onWebViewOut unbinds it.
     */
    fun onWebViewSiteUpdate(site: String) {

        val input = WebViewInput(site)
        childWebView.bind(input)
    }

    /**
     * Logs the tap with its referral tag, then hands deliverLocation five callbacks. The first
     * moves the camera, the second compares the location with the camera first, and the third does
     * nothing. The fourth always shows the location-off alert, and the fifth shows it only while
     * location is disabled.
     */
    private fun onClickNavigate(tag: String) {
        AnalyticsTracker.logEvent(
            "my_geolocation_click",
            AnalyticsTracker.buildBundle("referral" to tag),
            "MainScreenAnalytics"
        )
        (locationExecutor as LocationExecutor).deliverLocation(
            { location: LatLon -> showLocationAt(this, location) },
            { location: LatLon -> onNavigateToLocation(this, location) },
            {},
            { showDefaultCustomAlert(this) },
            { handleAction(this) }
        )
    }

    /**
     * Marks the city selection as not manual so the city can follow the device location, tells the
     * view the location was shown, then moves the camera.
     */
    private fun showCurrentLocation(location: LatLon) {
        chanMainActions.update { _: MainAction -> MainActions.LocationShown }
        chanCity.update { selection: CitySelection -> selection.copy(manuallySelection = false) }
        map.moveCamera(location)
    }

    /**
     * Records the system font scale as a string, for example 1.15 becomes "1.15". It then logs the
     * current user, sign-up type, settings, city, location and favourites once; the change
     * handlers log the same values later.
     */
    private fun trackInitialAnalyticsProperties() {
        AnalyticsTracker.setUserProperty(
            "text_size",
            java.lang.Float.toString(
                Resources.getSystem().configuration.fontScale
            )
        )
        AnalyticsEvents.logUser(chanUser.value as User)
        AnalyticsEvents.logSignUpType(chanPropertiesForAnalytics.value as PropertiesForAnalytics)
        AnalyticsEvents.logSettings(chanSettings.value as Settings)
        AnalyticsEvents.logCity((chanCity.value as CitySelection).city)
        AnalyticsEvents.logLocation(stateLocation.value as CurrentLocation)
        AnalyticsEvents.logFavoritePlaces(
            (chanFavouritePlaces.value as Array<Place>).toList()
        )
    }

    /**
     * Cancellation reasons are fetched once per attach, and the result goes through
     * onPlacesLoaded.
     */
    private fun updateCancellationReasons() {
        asyncCancellationReasons.execute(Unit) { error, reasons -> onPlacesLoaded(this, error, reasons) }
    }

    private fun updateFavouritePlaces() {
        // A city id of 0 skips the request, so favourites stay as they are until a city with a
        // non-zero id is selected.
        if ((chanCity.value as CitySelection).city.id == 0) {
            return
        }

        asyncFavouritePlaces.execute(
            GetMyAddressesRequest.In((chanCity.value as CitySelection).city.id)
        ) { error, places -> onFavouritePlacesLoaded(this, error, places) }
    }
}
