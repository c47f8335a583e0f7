/*
 * Base for story viewers that passes each PageEvent to its own overridable hook. Back, finish,
 * button back, swipe back and swipe last default to onBack, while reload and share default to
 * doing nothing. Subclasses must implement the page-shown hook and assign both channels.
 */
package ua.com.soltetec.components.common.stories

import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter
import stories.Back
import stories.ButtonBack
import stories.Finish
import stories.LoadAgain
import stories.OnPageShared
import stories.OnShowPage
import stories.PageEvent
import stories.StoriesViewModel
import stories.SwipeBack
import stories.SwipeLast

abstract class StoriesComponent<Out> : ViewLifecycleAdapter() {
    lateinit var chanOut: Channel2<Out>
    lateinit var chanViewModel: Channel2<StoriesViewModel>

    /**
     * Receives the index of the page that came into view, and the subclass decides what to do with
     * it.
     */
    abstract fun onShowPageViewAction(index:Int)

    open fun onLoadAgainViewAction() {
        // do nothing
    }

    open fun onButtonBackViewAction() {
        onBack()
    }

    open fun onSwipeBackViewAction() {
        onBack()
    }

    open fun onSwipeLastViewAction() {
        onBack()
    }

    open fun onFinishViewAction() {
        onBack()
    }

    open fun onBackViewAction() {
        onBack()
    }

    open fun onPageSharedViewAction() {
        // do nothing
    }

    /**
     * Each event goes to its own open hook, so a subclass can override one event without changing
     * the others.
     */
    fun onViewAction(action: PageEvent) {
        when (action) {
            is Back -> onBackViewAction()
            is Finish -> onFinishViewAction()
            is LoadAgain -> onLoadAgainViewAction()
            is ButtonBack -> onButtonBackViewAction()
            is SwipeBack -> onSwipeBackViewAction()
            is OnPageShared -> onPageSharedViewAction()
            is SwipeLast -> onSwipeLastViewAction()
            is OnShowPage -> onShowPageViewAction(action.index)
        }
    }
}
