package stories

/**
 * Actions of the stories screen's error and close controls.
 */
sealed class StoriesViewAction {
    object Close : StoriesViewAction()
    object Retry : StoriesViewAction()
}
