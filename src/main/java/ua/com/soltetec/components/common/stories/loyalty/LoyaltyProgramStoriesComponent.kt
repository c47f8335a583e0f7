/*
 * Shows a fixed three-page loyalty programme story set and reports page views to analytics. On
 * attach it fills the view model's story list, then logs page 0 directly, just as an OnShowPage
 * event with index 0 would. Every back-style event that is not overridden reaches onBack. onBack
 * sends Unit to the parent, so the output signals only that the stories were closed and carries no
 * data.
 */
package ua.com.soltetec.components.common.stories.loyalty

import androidx.compose.ui.graphics.Color
import analytics.AnalyticsTracker
import app.session2.ImmutableStringArgs
import kotlinx.collections.immutable.persistentListOf
import stories.StoriesViewModel
import stories.StoryAlignment
import stories.StoryItem
import ua.com.soltetec.client.R
import ua.com.soltetec.components.common.stories.StoriesComponent

class LoyaltyProgramStoriesComponent : StoriesComponent<Unit>() {
    companion object {
        /** Closing the stories gives the parent a bare signal. */
        @JvmStatic
        fun passUnit(out: Unit) = Unit

        /** The three pages of the loyalty programme stories. */
        @JvmStatic
        fun buildLoyaltyStoryPages(viewModel: StoriesViewModel): StoriesViewModel =
            viewModel.copy(
                stories = persistentListOf(
                    StoryItem(
                        background = Color(0xFF00A660),
                        image = R.drawable.loyalty_stories_1,
                        title = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page1_title),
                        description = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page1_description),
                        textAlignment = StoryAlignment.Bottom,
                        textColor = Color.White,
                        canShare = false,
                        analyticIndex = 1
                    ),
                    StoryItem(
                        background = Color(0xFF333B45),
                        image = R.drawable.loyalty_stories_2,
                        title = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page2_title),
                        description = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page2_description),
                        textAlignment = StoryAlignment.Bottom,
                        textColor = Color.White,
                        canShare = false,
                        analyticIndex = 2
                    ),
                    StoryItem(
                        background = Color(0xFFFDCA0B),
                        image = R.drawable.loyalty_stories_3,
                        title = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page3_title),
                        description = ImmutableStringArgs(R.string.ui_loyaltyProgram_stories_page3_description),
                        textAlignment = StoryAlignment.Bottom,
                        textColor = Color(0xFF0A131A),
                        canShare = false,
                        analyticIndex = 3
                    )
                )
            )
    }

    /**
     * The super call runs first and the pages are set next. As a result the model already holds
     * the stories before the first page view is logged.
     */
    override fun onAttached() {
        super.onAttached()
        chanViewModel.update { buildLoyaltyStoryPages(it) }
        onShowPageViewAction(0)
    }

    /**
     * Only indices 0 to 2 map to event names. Any other index, such as 3 or -1, returns from the
     * function before the tracker is called, so nothing is logged. Index 1 logs
     * loyalty_second_story_view with a null second argument and LoyaltyProgramAnalytics as the
     * third.
     */
    override fun onShowPageViewAction(index: Int) {
        val eventName = when (index) {
            0 -> "loyalty_first_story_view"
            1 -> "loyalty_second_story_view"
            2 -> "loyalty_third_story_view"
            else -> return
        }
        AnalyticsTracker.logEvent(eventName, null, "LoyaltyProgramAnalytics")
    }

    /**
     * Back sends Unit to the parent and returns true to mark the press as handled. Every
     * back-style hook inherited from the base class ends here unless a subclass overrides it.
     */
    override fun onBack(): Boolean {
        chanOut.update { Unit }
        return true
    }
}
