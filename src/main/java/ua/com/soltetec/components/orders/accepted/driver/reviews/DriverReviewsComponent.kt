/*
 * Runs a driver profile screen that shows the driver's details and two paged review lists: the
 * current client's own reviews first, then reviews from other clients. On attach it builds the
 * profile from the input driver. It may also request the full driver info, then starts paging the
 * client's own reviews. When those come back empty it switches to other clients' reviews. Two page
 * tokens and a shared loading-state channel link the request and result methods. View actions
 * arrive through onViewAction, and child gallery and chat screens are bound and unbound from here.
 */
package ua.com.soltetec.components.orders.accepted.driver.reviews

import analytics.AnalyticsTracker
import app.core3.MakeCallModel
import chat.ui.OrderOrigin
import app.ui.listener.BackAction
import app.ui.listener.CarInfo
import app.ui.listener.ChangeOnlyWithCommentsAction
import app.ui.listener.ChatAction
import app.ui.listener.DriverExperience
import app.ui.listener.DriverProfile
import app.ui.listener.DriverReviewsInput
import driverreviews.DriverReviewsOut
import app.ui.listener.DriverReviewsViewModel
import app.ui.listener.EmptyHolderG
import app.ui.listener.ImageClickAction
import app.ui.listener.LoadNewReviewsPageAction
import app.ui.listener.LoadingState
import app.ui.listener.MakeCallAction
import app.ui.listener.PeriodInService
import app.ui.listener.ReviewAction
import app.ui.listener.ReviewsFromOtherClients
import app.ui.listener.TryAgainAction
import app.util.holders.DefaultHolder
import app.util.holders.GalleryInput
import java.time.LocalDateTime
import java.time.Period
import java.util.Calendar
import app.mvi.ChanViewAction as Channel
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.ViewBinder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.api.GetDriverReviewsRequest
import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.models.Driver
import ua.com.soltetec.models.order.FullDriverInfo

/**
 * Every lateinit channel, action and child binder must be assigned before onAttached runs, because
 * that method reads and updates them straight away.
 */
class DriverReviewsComponent(
    private val input: DriverReviewsInput,
) : ViewLifecycleAdapter() {
    companion object {
        /** Back leaves the screen. */
        @JvmStatic
        fun keepBackAction(out: EmptyHolderG) = DriverReviewsOut

        /**
         * Ignores the given state and sets the first flag, the same position loadReviews uses for
         * the app-bar indicator.
         */
        @JvmStatic
        fun setFullDriverInfoLoading(it: LoadingState) =
            LoadingState(true, false)

        /** The client's own reviews have loaded. */
        @JvmStatic
        fun clearReviewsLoadingFlags(it: LoadingState) = LoadingState()

        /** A failed app-bar reload only hides the indicator. */
        @JvmStatic
        fun clearLoadingFlags(it: LoadingState) = LoadingState()

        /**
         * Clears both loading flags and sets the third one, which only the failed main-list reload
         * path uses.
         */
        @JvmStatic
        fun setReviewsError(it: LoadingState) = LoadingState(false, false, true)

        /** Other clients' reviews have loaded. */
        @JvmStatic
        fun resetReviewsLoading(it: LoadingState) = LoadingState()

        /** The full driver info request has ended. */
        @JvmStatic
        fun clearFullDriverInfoFlags(it: LoadingState) = LoadingState()

        /**
         * Keeps every other field of the current value but empties its item list.
         */
        @JvmStatic
        fun clearFullDriverInfoItems(fullDriverInfo: FullDriverInfo) =
            fullDriverInfo.copy(
                info = emptyList()
            )
    }

    /**
     * A null token means no page of this list has been received yet. A non-null token is the one
     * the server last returned and is sent with the next request.
     */
    private var clientReviewsNextPageToken: String? = null
    private var otherReviewsNextPageToken: String? = null
    /**
     * Holds the exact instance published when the full info request started, so the result handler
     * can tell whether anything has replaced it since.
     */
    private var fullDriverInfoLoadingState: LoadingState? = null

    lateinit var chanViewModelDataLoadingState: Channel<LoadingState>
    lateinit var chanViewModelData: Channel<DriverReviewsViewModel>
    lateinit var chanFullDriverInfo: Channel<FullDriverInfo>
    lateinit var chanOut: Channel<DriverReviewsOut>
    lateinit var chanMakeCall: Channel<MakeCallModel>
    lateinit var asyncGetDriverReviews: ExecutableAction<GetDriverReviewsRequest.In, GetDriverReviewsRequest.Out>
    lateinit var asyncGetFullDriverInfo: ExecutableAction<Long, FullDriverInfo>
    lateinit var childGallery: ViewBinder<GalleryInput>
    lateinit var childChatWithDriver: ViewBinder<OrderOrigin>


    /**
     * The default for onlyWithComments is read from the current view model at call time, so the
     * other-clients filter stays as it is unless a caller passes a new value.
     */
    private fun loadReviews(
        currentClientReviews: Boolean,
        onlyWithComments: Boolean = chanViewModelData.value.reviewsFromOtherClients.showOnlyWithComments,
        showAppBarLoading: Boolean = false
    ) {
        // The client's own reviews are never filtered by comments, and a null token goes out as an
        // empty string for the first page.
        val request = GetDriverReviewsRequest.In(
            input.orderId,
            currentClientReviews,
            if (currentClientReviews) false else onlyWithComments,
            if (currentClientReviews) clientReviewsNextPageToken.orEmpty() else otherReviewsNextPageToken.orEmpty()
        )
        // Only one indicator is shown: the app-bar one for filter reloads, otherwise the main list
        // loading flag.
        chanViewModelDataLoadingState.update {
            LoadingState(showAppBarLoading, !showAppBarLoading)
        }
        asyncGetDriverReviews.execute(request) { error, response ->
            handleReviewsResult(currentClientReviews, showAppBarLoading, onlyWithComments, error, response)
        }
    }

    private fun handleReviewsResult(
        isClientReviews: Boolean,
        showAppBarLoading: Boolean,
        onlyWithComments: Boolean,
        error: ErrorResponse?,
        response: GetDriverReviewsRequest.Out?,
    ) {
        // A missing response is handled like an error, even when no error object came back.
        if (error == null && response != null) {
            if (isClientReviews) {
                // Once the current client's own reviews run out, continue with reviews from other clients.
                if (response.list.isEmpty()) {
                    // No client-review list update happens here, and the loading flags stay set
                    // until the other-clients request ends.
                    loadReviews(false)
                } else {
                    chanViewModelDataLoadingState.update { clearReviewsLoadingFlags(it) }
                    chanViewModelData.update { currentData ->
                        val updatedClientReviews = currentData.myReviews.toMutableList().apply { addAll(response.list) }.toList()
                        currentData.copy(myReviews = updatedClientReviews)
                    }
                }
                // The token is stored even for an empty page, which loadNextPageOfReviews later
                // uses to decide which list to page.
                clientReviewsNextPageToken = response.nextPageToken
            } else {
                chanViewModelDataLoadingState.update { resetReviewsLoading(it) }
                chanViewModelData.update { currentData ->
                    val updatedOtherReviews = currentData.reviewsFromOtherClients.reviews.toMutableList().apply {
                        if (otherReviewsNextPageToken == null) {
                            clear()
                        }
                        addAll(response.list)
                    }.toList()
                    currentData.copy(reviewsFromOtherClients = ReviewsFromOtherClients(updatedOtherReviews, onlyWithComments))
                }
                otherReviewsNextPageToken = response.nextPageToken
            }

        } else {
            // A failed filter reload only removes the app-bar indicator and keeps the visible
            // list. A failed page load shows the error state.
            if (showAppBarLoading) {
                chanViewModelDataLoadingState.update { clearLoadingFlags(it) }
            } else {
                chanViewModelDataLoadingState.update { setReviewsError(it) }
            }
        }
    }

    private fun makeCallToDriver() {
        // When the view model has no driver, an empty phone number is emitted.
        chanMakeCall.update { MakeCallModel(chanViewModelData.value.driver?.phone.orEmpty()) }
    }


    private fun openChatWithDriver() {
        AnalyticsTracker.logEvent(
            "chat_open_click",
            AnalyticsTracker.buildBundle(
                "from" to "driver_screen",
            ),
        )
        // When the screen was opened from the chat, going back returns to that chat rather than
        // opening another one on top.
        if (input.isFromChat) {
            onBack()
        } else {
            childChatWithDriver.bind(OrderOrigin(input.orderId, true))
        }

    }

    private fun loadNextPageOfReviews() {
        // Pages a list whose token is null or non-empty, preferring the client's own reviews. For
        // example, client token "" and other token "abc" loads other clients' reviews, while both
        // "" loads nothing.
        if (clientReviewsNextPageToken == null || clientReviewsNextPageToken?.isNotEmpty() == true || otherReviewsNextPageToken == null || otherReviewsNextPageToken?.isNotEmpty() == true) {
            loadReviews(clientReviewsNextPageToken == null || clientReviewsNextPageToken?.isNotEmpty() == true)
        }
    }


    private fun changeOnlyWithComments() {
        // Resetting the token makes the result replace the list. The flag is inverted from its
        // current value, and the app-bar indicator keeps the list visible while it reloads.
        otherReviewsNextPageToken = null
        loadReviews(false, !chanViewModelData.value.reviewsFromOtherClients.showOnlyWithComments, true)
    }

    private fun showImageInGallery(position: Int) {
        val input = GalleryInput(
            input.driver.getImagesUris(true),
            position,
        )
        childGallery.bind(input)
    }


    /**
     * The ranges overlap and the first match wins. So 100 gives "100", 500 gives "100+", 1000
     * gives "500+" and 1001 gives "1000+".
     */
    private fun getOrderCount(driver: Driver): String {
        return when (driver.orderCount) {
            in 0..100 -> {
                driver.orderCount.toString()
            }

            in 100..500 -> {
                "100+"
            }

            in 500..1000 -> {
                "500+"
            }

            else -> {
                "1000+"
            }
        }
    }

    private fun toViewModel(driver: Driver, fullDriverInfo: FullDriverInfo?): DriverProfile {
        val orderCount = getOrderCount(driver)
        val daysInService = driver.daysInService

        // The same calendar is read for today first and only then moved back by daysInService, so
        // swapping these two steps would give a zero period.
        val calendar = Calendar.getInstance()
        val todayDate = calendar.run {
            LocalDateTime.ofInstant(
                toInstant(),
                timeZone.toZoneId(),
            ).toLocalDate()
        }
        val inServiceDate = calendar.run {
            add(Calendar.DATE, -daysInService)

            LocalDateTime.ofInstant(
                toInstant(),
                timeZone.toZoneId(),
            ).toLocalDate()
        }

        val period = Period.between(
            inServiceDate,
            todayDate,
        )

        // A driver with a zero period, such as daysInService 0, is shown as one day in service.
        val inService = if (period.days == 0 && period.months == 0 && period.years == 0) {
            PeriodInService(1, 0, 0)
        } else {
            PeriodInService(period.days, period.months, period.years)
        }

        // A missing car model or year becomes an empty string, while the separating spaces stay in
        // the name.
        return DriverProfile(
            name = driver.name,
            avatar = ImageRequest(driver.avatar).url,
            rating = driver.rating,
            phone = driver.phone,
            car = CarInfo(
                colorName = driver.car.carColorResId,
                name = "${driver.car.brand} ${driver.car.model.orEmpty()} ${driver.car.showingYear ?: ""}"
            ),
            experience = DriverExperience(
                orderCount = orderCount,
                mutualOrderCount = driver.mutualOrderCount,
                periodInService = inService
            ),
            images = driver.getImagesUris(),
            isHonoraryVolunteer = driver.isHonoraryVolunteer,
            fullDriverInfo = fullDriverInfo
        )
    }


    private fun handleFullDriverInfoResult(error: ErrorResponse?, data: FullDriverInfo?) {
        // The loading flags are cleared only if nothing has replaced the state set in
        // loadFullDriverInfo. On error the full info is left unchanged.
        chanViewModelDataLoadingState.update { if (it === fullDriverInfoLoadingState) clearFullDriverInfoFlags(it) else it }
        if (error == null) {
            // An empty result keeps the current value with an empty list. Because that list is
            // non-null, onAttached will not request the info again.
            if (data == null || data.info.isNullOrEmpty()) {
                chanFullDriverInfo.update { clearFullDriverInfoItems(it) }
            } else {
                chanFullDriverInfo.update { data }
            }
        }
    }

    /**
     * Reads chatEnabled from the given component's input, not from this one.
     */
    internal fun withDriverDetails(driver: DriverProfile, comp: DriverReviewsComponent, it: DriverReviewsViewModel) =
        it.copy(
            driver = driver,
            chatEnabled = comp.input.chatEnabled,
        )

    /**
     * Returns an update function. If the view model has no driver yet, the driver stays null.
     */
    private fun withFullDriverInfo(it: FullDriverInfo) =
        { currentData: DriverReviewsViewModel ->
            currentData.copy(driver = currentData.driver?.copy(fullDriverInfo = it))
        }

    /**
     * The profile starts with whatever full info the channel already holds.
     */
    override fun onAttached() {
        super.onAttached()

        val driver = toViewModel(input.driver, chanFullDriverInfo.value)
        chanViewModelData.update { withDriverDetails(driver, this, it) }

        // The request is made only when enabled by the input and the channel has no info list yet.
        if (input.showFullDriverInfo && chanFullDriverInfo.value.info == null) {
            loadFullDriverInfo()
        }

        loadReviews(currentClientReviews = true)
    }

    /**
     * Always consumes the back event and signals the parent through chanOut.
     */
    override fun onBack(): Boolean {
        chanOut.update { DriverReviewsOut }
        return true
    }


    /**
     * The order id is the request key.
     */
    private fun loadFullDriverInfo() {
        chanViewModelDataLoadingState.update { state -> setFullDriverInfoLoading(state).also { fullDriverInfoLoadingState = it } }
        val request = input.orderId
        asyncGetFullDriverInfo.execute(request, ::handleFullDriverInfoResult)
    }

    /**
     * Copies full driver info that arrives on the channel into the displayed profile.
     */
    fun onFullDriverInfoChanged(info: FullDriverInfo) {
        chanViewModelData.update(withFullDriverInfo(info))
    }

    /**
     * Removes the chat child when it reports that it is done.
     */
    fun onChatWithDriverOut(out: Unit) {
        childChatWithDriver.unbind()
    }

    /**
     * Removes the gallery child when it reports that it is done.
     */
    fun onGalleryOut(out: DefaultHolder) {
        childGallery.unbind()
    }

    /**
     * Retry and next-page actions both go through loadNextPageOfReviews, so a retry re-requests
     * with the stored tokens.
     */
    fun onViewAction(action: ReviewAction) {
        when (action) {
            is MakeCallAction -> makeCallToDriver()
            is ImageClickAction -> showImageInGallery(action.index)
            is BackAction -> onBack()
            is ChangeOnlyWithCommentsAction -> changeOnlyWithComments()
            is ChatAction -> openChatWithDriver()
            is TryAgainAction,
            is LoadNewReviewsPageAction,
                -> loadNextPageOfReviews()

        }
    }
}
