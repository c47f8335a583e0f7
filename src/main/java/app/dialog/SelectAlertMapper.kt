package app.dialog

import app.feedback.FeedbackOut
import app.quiz.choice.ChoiceViewModel
import app.ui.listener.ImageClickAction
import app.ui.listener.ReviewAction
import driverwait.OrderViewModel
import orders.placeseditor.EditPlaceAction
import orders.placeseditor.ViewAction

import ua.com.soltetec.components.common.alert.select.SelectAlertComponent
import ua.com.soltetec.components.common.quiz.choice.ChoiceQuizComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.feedback.FeedbackAlertComponent
import ua.com.soltetec.models.OfferVersion

class SelectAlertMapper(private val value: Int, private val selector: Int) : (Any?) -> Any? {
    /**
     * The selector chooses the conversion, and p1 is cast to the type that branch expects. A
     * mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> SelectAlertComponent.withSelectedIndex(value, p1 as DialogViewModel)
        1 -> ChoiceQuizComponent.selectIndex(value, p1 as ChoiceViewModel)
        2 -> DriverWaitComponent.setChatUnreadCount(value, p1 as OrderViewModel)
        3 -> {
            p1 as ReviewAction
            ImageClickAction(value)
        }
        4 -> FeedbackAlertComponent.setRating(value, p1 as FeedbackOut)
        5 -> {
            p1 as ViewAction
            EditPlaceAction(value)
        }
        6 -> {
            // p1 must be an Int, but its value is ignored and value is returned.
            p1 as Int
            value
        }
        // Example: with value 3, the result is the OfferVersion with offerVersion replaced by 3.
        7 -> (p1 as OfferVersion).copy(offerVersion = value)
        else -> ((p1 as Pair<*, *>).first as Number).toInt() == value
    }
}
