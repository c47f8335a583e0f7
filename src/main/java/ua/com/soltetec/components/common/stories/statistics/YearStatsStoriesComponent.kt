/*
 * Turns one year of a user's statistics into a sequence of story pages and reports page views,
 * closes and shares to analytics. onAttached and the retry action both run loadStatistics, which
 * sets the loading flag, calls asyncGetStatisticsByYear and either stores the built stories and
 * asks for page 0 or sets the error flag. onShowPageViewAction records the shown index in
 * currentShowingPage, and the back, swipe and share handlers read it to find which story's
 * analyticIndex to log. asyncGetStatisticsByYear must be assigned before attach, and stateUser
 * before any result with a positive saving arrives.
 */
package ua.com.soltetec.components.common.stories.statistics

import analytics.AnalyticsTracker
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import kotlinx.collections.immutable.toImmutableList
import kotlin.math.floor
import kotlin.math.roundToInt
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import stories.OnShowPage
import stories.StoriesViewModel
import stories.StoryAlignment
import stories.StoryItem
import stories2.InputFrom
import app.session2.ImmutableStringArgs
import app.session2.NumberFormats
import app.session2.StringArg
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.stories.StoriesComponent
import ua.com.soltetec.models.AnnualStatistics
import ua.com.soltetec.models.User

class YearStatsStoriesComponent(
    private val input: InputFrom
) : StoriesComponent<Unit>() {
  /**
   * Each helper returns a copy with both flags set as a pair, so loading and errorLoading are
   * never true together.
   */
  companion object {
    @JvmStatic
    fun withLoadingStarted(viewModel: StoriesViewModel): StoriesViewModel = viewModel.copy(loading = true, errorLoading = false)

    @JvmStatic
    fun withFailedFlag(viewModel: StoriesViewModel): StoriesViewModel = viewModel.copy(loading = false, errorLoading = true)

    /** Closing the stories gives the parent a bare signal. */
    @JvmStatic
    fun acknowledgeBack(out: Unit) = Unit
  }


  /**
   * Stays null until the first page is shown, which is how the first view is told apart for the
   * referral parameter.
   */
  private var currentShowingPage: Int? = null

  /**
   * Its value is cast to User when the savings page is built, so it must hold a User by then.
   */
  lateinit var stateUser: StateHolder<Any>

  /**
   * Takes a year and calls back with an error and statistics; the callback treats only a null
   * error together with non-null statistics as success.
   */
  lateinit var asyncGetStatisticsByYear: ExecutableAction<Int, AnnualStatistics>

  /**
   * The welcome and final pages are always added, so the list has 3 pages with no orders and up to
   * 6 with orders and a saving. analyticIndex keeps each page's fixed slot, so the savings page
   * can be missing without shifting the numbers of later pages.
   */
  private fun getStoryItems(statistics: AnnualStatistics): ReadOnlyList<StoryItem> = buildList {
    add(
      StoryItem(
        image = R.drawable.bg_story_1,
        background = Color(0xFF00AAC4),
        title = ImmutableStringArgs(R.string.ui_yearStats_welcome_title, StringArg(R.string.app_name, true)),
        description = ImmutableStringArgs(R.string.ui_yearStats_welcome_description),
        textAlignment = StoryAlignment.Bottom,
        textColor = Color.White,
        canShare = false,
        analyticIndex = 1
      )
    )

    // The ranges pick the unit: 0..100 days are shown as days, 101..365 as months, and anything
    // else, including negative values, falls to the years branch.
    val inServiceTitle =
      if (statistics.daysInService in 0..100) {
        val days = statistics.daysInService
        ImmutableStringArgs(
          R.string.ui_yearStats_inService_title,
          StringArg(days.toString()),
          StringArg(R.plurals.ui_yearStats_days_plural, true, days)
        )
      } else if (statistics.daysInService in 101..365) {
        val days = statistics.daysInService
        // The divisor is 365 / 12, so 200 days gives 6.58 and rounds to 7 months.
        val months = (days / 30.416666666666668).roundToInt()
        ImmutableStringArgs(
          R.string.ui_yearStats_inService_title,
          StringArg(months.toString()),
          StringArg(R.plurals.ui_yearStats_months_plural, true, months)
        )
      } else {
        // 500 days gives 1.37 years, doubled 2.74, rounded 3, halved 1.5. 3650 days gives exactly
        // 10.0.
        val years = statistics.daysInService / 365.0
        // Rounded to the nearest half year
        val yearsRound = (years * 2).roundToInt() / 2.0
        ImmutableStringArgs(
          R.string.ui_yearStats_inService_title,
          StringArg(NumberFormats.decimalOneDecimal.format(yearsRound)),
          StringArg(
            R.plurals.ui_yearStats_years_plural,
            true,
            // Fractional values pick the plural form by their whole part
            when {
              // A whole value such as 10.0 passes its own count. 1.5 has whole part 1, so the
              // count 2 is used, and 5.5 uses 5.
              yearsRound == yearsRound.toInt().toDouble() -> yearsRound.toInt()
              floor(yearsRound).roundToInt() in 0..4 -> 2
              else -> 5
            }
          )
        )
      }

    add(
      StoryItem(
        image = R.drawable.bg_story_2,
        background = Color(0xFF00A660),
        title = inServiceTitle,
        description =
          if (statistics.orderCount > 0) {
            ImmutableStringArgs(
              R.string.ui_yearStats_inService_description,
              StringArg(statistics.orderCount.toString()),
              StringArg(R.plurals.ui_yearStats_rides_plural, true, statistics.orderCount)
            )
          } else {
            ImmutableStringArgs(R.string.ui_yearStats_inService_noTrips)
          },
        textAlignment = StoryAlignment.Bottom,
        textColor = Color.White,
        canShare = true,
        analyticIndex = 2
      )
    )

    // The distance, savings and busiest-month pages exist only when there is at least one order.
    if (statistics.orderCount > 0) {
      // Divides by 1000 and rounds to the nearest half, so 12340 becomes 12.5. A result of zero or
      // below, for example from 200, is shown as 0.5, so a user with orders never sees zero
      // distance.
      val distance = ((statistics.distance / 1000.0 * 2).roundToInt() / 2.0).takeIf { it > 0.0 } ?: 0.5
      val minutes = statistics.duration / 60
      // Zero or negative minutes show as 1 min, 1..59 as minutes, and 60 or more as hours rounded
      // to a half, so 95 minutes shows 1.5 h.
      val (durationValue, durationUnit) = when {
        minutes <= 0 -> "1" to StringArg(R.string.terms_min, true)
        minutes in 1..59 -> minutes.toString() to StringArg(R.string.terms_min, true)
        else -> NumberFormats.decimalOneDecimal.format(((minutes / 60.0 * 2).roundToInt() / 2.0)) to StringArg(R.string.terms_hourShort, true)
      }
      add(
        StoryItem(
          image = R.drawable.bg_story_3,
          background = Color(0xFFFDCA0B),
          title = ImmutableStringArgs(
            R.string.ui_yearStats_distance_title,
            StringArg(NumberFormats.decimalOneDecimal.format(distance)),
            StringArg(durationValue),
            durationUnit
          ),
          description = ImmutableStringArgs(R.string.ui_yearStats_distance_description),
          textAlignment = StoryAlignment.Top,
          textColor = Color(0xFF0A131A),
          canShare = true,
          analyticIndex = 3
        )
      )

      // The page is skipped when saving is zero or negative, so analyticIndex 4 is then absent
      // from the list.
      if (statistics.saving > 0) {
        add(
          StoryItem(
            image = R.drawable.bg_story_4,
            background = Color(0xFF00A660),
            title = ImmutableStringArgs(
              R.string.ui_yearStats_economy_title,
              NumberFormats.formatTrimmed(statistics.saving),
              (stateUser.value as User).currency.symbol
            ),
            description = ImmutableStringArgs(R.string.ui_yearStats_economy_description),
            textAlignment = StoryAlignment.Bottom,
            textColor = Color.White,
            canShare = true,
            analyticIndex = 4
          )
        )
      }

      add(
        StoryItem(
          image = R.drawable.bg_story_5,
          background = Color(0xFFFDCA0B),
          title = ImmutableStringArgs(
            R.string.ui_yearStats_month_title,
            StringArg(
              when (statistics.maxOrderMonth) {
                1 -> R.string.ui_month_january
                2 -> R.string.ui_month_february
                3 -> R.string.ui_month_march
                4 -> R.string.ui_month_april
                5 -> R.string.ui_month_may
                6 -> R.string.ui_month_june
                7 -> R.string.ui_month_july
                8 -> R.string.ui_month_august
                9 -> R.string.ui_month_september
                10 -> R.string.ui_month_october
                11 -> R.string.ui_month_november
                else -> R.string.ui_month_december
              },
              true
            )
          ),
          description = ImmutableStringArgs(
            R.string.ui_yearStats_month_description,
            StringArg(statistics.maxOrderCount.toString()),
            StringArg(R.plurals.ui_yearStats_rides_plural, true, statistics.maxOrderCount)
          ),
          textAlignment = StoryAlignment.Top,
          textColor = Color(0xFF0A131A),
          canShare = true,
          analyticIndex = 5
        )
      )
    }

    add(
      StoryItem(
        image = R.drawable.bg_story_6,
        background = Color(0xFF00AAC4),
        title = ImmutableStringArgs(R.string.ui_yearStats_final_title),
        description = ImmutableStringArgs(R.string.ui_yearStats_final_description),
        textAlignment = StoryAlignment.Bottom,
        textColor = Color.White,
        canShare = false,
        analyticIndex = 6
      )
    )
  }.toImmutableList()

  private fun loadStatistics() {
    // Clearing errorLoading here lets a retry replace the error screen with loading.
    chanViewModel.update { it.copy(loading = true, errorLoading = false) }
    // On any failure only the flags change, so earlier stories stay in the view model until the
    // next successful load replaces them.
    asyncGetStatisticsByYear.execute(2024) { error: ErrorResponse?, statistics: AnnualStatistics? ->
      if (error == null && statistics != null) {
        val storyItems = getStoryItems(statistics)
        // The stories are replaced as a whole, so a retry rebuilds every page from the new
        // statistics.
        chanViewModel.update { it.copy(loading = false, errorLoading = false, stories = storyItems) }
        // getStoryItems always adds the welcome and final pages, so this check passes for any
        // successful result.
        if (storyItems.isNotEmpty()) onViewAction(OnShowPage(0))
      } else {
        chanViewModel.update { it.copy(loading = false, errorLoading = true) }
      }
      // The callback must return Unit, so the value of the if-else is dropped here.
      Unit
    }
  }

  override fun onAttached() {
    super.onAttached()
    loadStatistics()
  }

  /**
   * An index with no story logs nothing, but the index is still stored below.
   */
  override fun onShowPageViewAction(index: Int) {
    val story = (chanViewModel.value as StoriesViewModel).stories.getOrNull(index)
    if (story != null) {
      // The referral is reported only for the first shown page
      val referral = when {
        currentShowingPage != null -> null
        else -> input.from
      }
      // Index 6 and any index outside 1..5 log the sixth-page view.
      when (story.analyticIndex) {
        1 ->
          when (referral == null) {
            false -> AnalyticsTracker.logEvent("xmas_stat_first_screen_view", AnalyticsTracker.buildBundle("referral" to referral), tag = "XmasAnalytics")
            else -> AnalyticsTracker.logEvent("xmas_stat_first_screen_view", tag = "XmasAnalytics")
          }
        2 -> AnalyticsTracker.logEvent("xmas_stat_second_screen_view", tag = "XmasAnalytics")
        3 -> AnalyticsTracker.logEvent("xmas_stat_third_screen_view", tag = "XmasAnalytics")
        4 -> AnalyticsTracker.logEvent("xmas_stat_fourth_screen_view", tag = "XmasAnalytics")
        5 -> AnalyticsTracker.logEvent("xmas_stat_fifth_screen_view", tag = "XmasAnalytics")
        else -> AnalyticsTracker.logEvent("xmas_stat_sixth_screen_view", tag = "XmasAnalytics")
      }
    }
    // This runs after the referral check, so that check still sees the previous value.
    currentShowingPage = index
  }

  /**
   * The close event carries method "button". If no page was shown yet, or the stored index has no
   * story, nothing is logged, but the screen still closes.
   */
  override fun onButtonBackViewAction() {
    currentShowingPage?.let { (chanViewModel.value as StoriesViewModel).stories.getOrNull(it) }?.run {
      val params = AnalyticsTracker.buildBundle("method" to "button")
      when (analyticIndex) {
        1 -> AnalyticsTracker.logEvent("xmas_stat_first_screen_close", params, tag = "XmasAnalytics")
        2 -> AnalyticsTracker.logEvent("xmas_stat_second_screen_close", params, tag = "XmasAnalytics")
        3 -> AnalyticsTracker.logEvent("xmas_stat_third_screen_close", params, tag = "XmasAnalytics")
        4 -> AnalyticsTracker.logEvent("xmas_stat_fourth_screen_close", params, tag = "XmasAnalytics")
        5 -> AnalyticsTracker.logEvent("xmas_stat_fifth_screen_close", params, tag = "XmasAnalytics")
        else -> AnalyticsTracker.logEvent("xmas_stat_sixth_screen_close", params, tag = "XmasAnalytics")
      }
    }
    onBack()
  }

  override fun onLoadAgainViewAction() {
    loadStatistics()
  }

  /**
   * Same as the back-button path, but the close event carries method "swipe".
   */
  override fun onSwipeBackViewAction() {
    currentShowingPage?.let { (chanViewModel.value as StoriesViewModel).stories.getOrNull(it) }?.run {
      val params = AnalyticsTracker.buildBundle("method" to "swipe")
      when (analyticIndex) {
        1 -> AnalyticsTracker.logEvent("xmas_stat_first_screen_close", params, tag = "XmasAnalytics")
        2 -> AnalyticsTracker.logEvent("xmas_stat_second_screen_close", params, tag = "XmasAnalytics")
        3 -> AnalyticsTracker.logEvent("xmas_stat_third_screen_close", params, tag = "XmasAnalytics")
        4 -> AnalyticsTracker.logEvent("xmas_stat_fourth_screen_close", params, tag = "XmasAnalytics")
        5 -> AnalyticsTracker.logEvent("xmas_stat_fifth_screen_close", params, tag = "XmasAnalytics")
        else -> AnalyticsTracker.logEvent("xmas_stat_sixth_screen_close", params, tag = "XmasAnalytics")
      }
    }
    onBack()
  }

  /**
   * Indexes 2 to 4 have their own share events; any other index, including 5, logs the fifth-page
   * share.
   */
  override fun onPageSharedViewAction() {
    currentShowingPage?.let { (chanViewModel.value as StoriesViewModel).stories.getOrNull(it) }?.run {
      when (analyticIndex) {
        2 -> AnalyticsTracker.logEvent("xmas_stat_second_screen_share", tag = "XmasAnalytics")
        3 -> AnalyticsTracker.logEvent("xmas_stat_third_screen_share", tag = "XmasAnalytics")
        4 -> AnalyticsTracker.logEvent("xmas_stat_fourth_screen_share", tag = "XmasAnalytics")
        else -> AnalyticsTracker.logEvent("xmas_stat_fifth_screen_share", tag = "XmasAnalytics")
      }
    }
  }

  /**
   * Sends a bare Unit to chanOut so the parent knows the stories closed, and returns true in every
   * case.
   */
  override fun onBack(): Boolean {
    chanOut.update { Unit }
    return true
  }
}
