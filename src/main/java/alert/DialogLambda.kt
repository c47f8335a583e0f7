/*
 * A single Function1 dispatches on lambdaId to news, feedback-tag, places-editor or integer
 * callbacks, each reading the stored Pair receiver alongside the argument p1.
 */
package alert

import app.check.Option2
import app.check.TagViewHolder
import app.check.ViewResult
import app.menu.news.NewsViewModel
import orders.placeseditor.PlacesEditorViewModel
import ua.com.soltetec.components.common.alert.custom.view.AlertView
import ua.com.soltetec.components.menu.news.NewsComponent
import ua.com.soltetec.components.orders.accepted.check.CheckView
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorComponent
import ua.com.soltetec.models.DriverFeedbackTags
import ua.com.soltetec.models.news.NewsCache

class DialogLambda(lambdaId: Int, receiver: Pair<*, *>) : Function1<Any?, Any?> {
    private val receiver = receiver
    private val lambdaId = lambdaId

    override operator fun invoke(p1: Any?): Any? {
        // Any lambdaId other than 0 to 6 falls through to the places-editor branch.
        return when(lambdaId) {
            0 -> {
                // Only the type of p1 is checked; the result is receiver.second converted with
                // Number.toInt, so a Double 3.7 gives 3 and a non-number throws.
                p1 as Int
                AlertView.DEFAULT_INT
                return (receiver.second as Number).toInt()
            }
            1 -> {
                return NewsComponent.appendNextPageNews(receiver, p1 as NewsViewModel)
            }
            2 -> {
                return NewsComponent.withCachedNews(receiver, p1 as NewsCache)
            }
            3 -> {
                return NewsComponent.withInitialNews(receiver, p1 as NewsViewModel)
            }

            4 -> {
                CheckView.INITIAL_VALUE
                // Branches 4 to 6 all wrap the flag of the DriverFeedbackTags in receiver.first in
                // an Option2 and hand it to the ViewResult received as p1.
                return (p1 as ViewResult).of(Option2<Any>((receiver.first as DriverFeedbackTags).flag))
            }

            5 -> {
                TagViewHolder.viewType
                return (p1 as ViewResult).of(Option2<Any>((receiver.first as DriverFeedbackTags).flag))
            }

            6 -> {
                TagViewHolder.viewType
                return (p1 as ViewResult).of(Option2<Any>((receiver.first as DriverFeedbackTags).flag))
            }

            else -> PlacesEditorComponent.applyRouteSecondary(receiver, p1 as PlacesEditorViewModel)
        }
    }
}
