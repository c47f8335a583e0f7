/*
 * Wraps the single quiz passed to RemoteQuizFeature as its config; toString prints it as In(...).
 */
package app.quiz

import ua.com.soltetec.models.rc.Quizzes

internal data class RemoteQuizInput(val quiz: Quizzes.Quiz) {
    override fun toString(): String = "In(quiz=$quiz)"
}
