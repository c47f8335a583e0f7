/*
 * Treats a quiz as complete only when type, from, eventName and title are all non-null.
 */
package app.quiz

import ua.com.soltetec.models.rc.Quizzes

fun Quizzes.Quiz.isComplete(): Boolean =
    type != null && from != null && eventName != null && title != null
