/*
 * Wraps MainComponent.onStartQuizFrom as a function value that takes a quiz source and returns
 * Unit.
 */
package app.core3

import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.models.rc.Quizzes

class QuizStartHandler(private val component: MainComponent) : (Quizzes.Quiz.From) -> Unit {
    override fun invoke(p1: Quizzes.Quiz.From) {
        component.onStartQuizFrom(p1)
    }
}
