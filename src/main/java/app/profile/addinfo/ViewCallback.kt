package app.profile.addinfo

import android.view.View
import app.privitro.ReasonActionLambda
import app.mvi.Channel2

// id 0 sends a view action to the view's channel, any other id handles a back click.
class ViewCallback(val view: ProfileAddInfoView, val id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (this.id) {
            0 -> {
                (this.view.chanViewAction as Channel2<Any>).update(
                    ReasonActionLambda(
                        p1 as ViewAction,
                        6
                    )
                )
            }

            else -> {
                // The cast throws unless the argument is a View, so onBack never runs.
                p1 as View
                this.view.onBack()
            }
        }
    }
}
