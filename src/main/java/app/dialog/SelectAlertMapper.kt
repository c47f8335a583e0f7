/*
 * Turns one input into a new value chosen by selector, writing value into the result: a copied
 * view model with a changed index or counter, a new action or output object, or a match test. Each
 * branch casts p1 first, so input of the wrong type throws ClassCastException.
 */
package app.dialog

import app.feedback.FeedbackOut
import app.quiz.choice.ChoiceViewModel
import app.ui.listener.ImageClickAction
import app.ui.listener.ReviewAction
import driverwait.OrderViewModel
import orders.placeseditor.EditPlaceAction
import orders.placeseditor.ViewAction

import app.sheet.NewOfferInput

class SelectAlertMapper(private val value: Int, private val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> (p1 as DialogViewModel).copy(selectedItemIndex = value)
        1 -> (p1 as ChoiceViewModel).copy(selectedItemIndex = value)
        2 -> (p1 as OrderViewModel).copy(unreadChatMessages = value)
        3 -> {
            p1 as ReviewAction
            ImageClickAction(value)
        }
        4 -> {
            p1 as FeedbackOut
            FeedbackOut(value)
        }
        5 -> {
            p1 as ViewAction
            EditPlaceAction(value)
        }
        6 -> {
            p1 as Int
            value
        }
        // Example: with value 3, the result is a NewOfferInput whose offerVersion is 3.
        7 -> {
            p1 as NewOfferInput
            NewOfferInput(value)
        }
        else -> ((p1 as Pair<*, *>).first as Number).toInt() == value
    }
}
