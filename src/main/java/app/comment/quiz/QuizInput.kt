/*
 * Holds the screen input: a title and an optional hint. withCloseBtn is always false and is not a
 * constructor property, so equals, hashCode and toString add it by hand.
 */
package app.comment.quiz

import app.session2.StringArgs

data class QuizInput(val title: StringArgs, val hint: StringArgs?) {
    val withCloseBtn: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuizInput) return false
        if (title != other.title) return false
        if (hint != other.hint) return false
        return withCloseBtn == other.withCloseBtn
    }

    override fun hashCode(): Int {
        // This uses the usual multiply-by-31 chaining, with a null hint counting as 0.
        val result = (title.hashCode() * 31 + (hint?.hashCode() ?: 0)) * 31
        return withCloseBtn.hashCode() + result
    }

    override fun toString(): String = "In(title=$title, hint=$hint, withCloseBtn=$withCloseBtn)"
}
