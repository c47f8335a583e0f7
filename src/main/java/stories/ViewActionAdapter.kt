package stories

import ua.com.soltetec.components.common.stories.StoriesComponent

/**
 * Kind 0 renders a StoriesViewModel on a StoriesView; any other kind sends a PageEvent to a
 * StoriesComponent.
 */
internal class ViewActionAdapter(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        when (kind) {
            0 -> (target as StoriesView).onRender(action as StoriesViewModel)
            else -> (target as ua.com.soltetec.components.common.stories.StoriesComponent<*>).onViewAction(action as PageEvent)
        }
    }
}
