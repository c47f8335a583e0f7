/*
 * Supplies StoriesFactory with a LoyaltyProgramStoriesComponent and the three channel keys it is
 * wired through. Each key defaults to a fixed string, but a caller can override it per instance.
 */
package loyalty

import app.mvi.StateNode
import stories.StoriesFactory
import ua.com.soltetec.components.common.stories.StoriesComponent
import ua.com.soltetec.components.common.stories.loyalty.LoyaltyProgramStoriesComponent

class LoyaltyProgramStoriesBuilder(
    private val chanViewActionKey: String = "stories.loyalty.LoyaltyProgramStoriesBuilder_view_action",
    private val chanViewModelKey: String = "stories.loyalty.LoyaltyProgramStoriesBuilder_view_model",
    private val chanOutKey: String = "stories.loyalty.LoyaltyProgramStoriesBuilder_out",
) : StoriesFactory() {

    override fun newComponent(scope: StateNode, input: Any): StoriesComponent<Unit> {
        // Any input other than Unit throws ClassCastException; the component itself takes no
        // input.
        input as Unit
        return LoyaltyProgramStoriesComponent()
    }

    override fun viewModelKey() = chanViewModelKey

    override fun viewActionKey() = chanViewActionKey

    override fun componentKey() = chanOutKey

}
