/*
 * Factory that creates the yearly statistics stories component from an InputFrom input. It wires
 * the component's dependencies from the given state scope. The three key methods return fixed
 * strings for the view action, view model and output.
 */
package stories2

import app.mvi.StateNode
import stories.StoriesFactory
import ua.com.soltetec.api.GetStatisticsByYearRequest
import ua.com.soltetec.components.common.stories.StoriesComponent
import ua.com.soltetec.components.common.stories.statistics.YearStatsStoriesComponent

class YearStatsStoriesBuilder : StoriesFactory() {

    override fun viewActionKey(): String = "stories.statistics.YearStatsStoriesBuilder_view_action"
    override fun viewModelKey(): String  = "stories.statistics.YearStatsStoriesBuilder_view_model"
    override fun componentKey(): String  = "stories.statistics.YearStatsStoriesBuilder_out"

    /**
     * The input must be an InputFrom or the cast throws. The component receives a user channel
     * from bindChannel under a fixed name and an executor wrapping a new
     * GetStatisticsByYearRequest.
     */
    override fun newComponent(scope: StateNode, input: Any): StoriesComponent<Unit> {
        val inputIn = input as InputFrom
        return YearStatsStoriesComponent(inputIn).also { component ->
            component.stateUser = scope.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null)
            component.asyncGetStatisticsByYear = scope.wrapExecutor(GetStatisticsByYearRequest())
        }
    }
}
