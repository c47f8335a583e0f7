/*
 * Runs one remote quiz: if the quiz is not complete or has no type, it closes at once; otherwise a
 * choice quiz is turned into a localized QuizInput and bound to childChoiceQuiz. When the child
 * reports back, the answer (or "closed") is logged, the quiz's event name is added to
 * chanAnsweredQuizzes and the parent gets a Unit on chanOut. The lateinit channels, state and
 * child must be set before onAttached runs. Texts come from per-language maps, falling back to the
 * first value.
 */
package ua.com.soltetec.components.common.quiz

import app.quiz.choice.CommentItem
import choice.QuizInput
import app.quiz.choice.QuizOutput
import app.core.EventLogger
import app.mvi.ChanViewAction
import app.mvi.ChildComponent
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import app.quiz.isComplete
import app.quiz.RemoteQuizInput
import app.session2.StringArgs
import ua.com.soltetec.models.rc.Quizzes
import ua.com.soltetec.models.settings.Settings

internal data class RemoteQuizManagerComponent(private val input: RemoteQuizInput) : ViewLifecycleAdapter() {

    lateinit var childChoiceQuiz: ChildComponent<Any?>

    lateinit var stateSettings: StateHolder<Settings>

    lateinit var chanAnsweredQuizzes: ChanViewAction<Array<String>>

    lateinit var chanOut: ChanViewAction<Unit>

    override fun onAttached() {
        // An incomplete quiz is closed through onBack without binding any child.
        if (!input.quiz.isComplete()) {
            onBack()
            return
        }
        when (input.quiz.type) {
            Quizzes.Quiz.Type.CHOICE -> {
                val language = stateSettings.value.language
                // The language code is read from the current settings value once, at attach time.
                attachChoiceQuiz(input.quiz, language.languageCode)
            }

            null -> onBack()
        }
    }

    override fun onBack(): Boolean {
        // Tells the parent that this quiz is done
        chanOut.update { Unit }
        return true
    }

    private fun attachChoiceQuiz(quiz: Quizzes.Quiz, languageCode: String) {
        val quizInput = QuizInput(
            title = StringArgs(quiz.getName(languageCode)),
            description = quiz.getDescriptionName(languageCode)?.let { StringArgs(it) },
            items = quiz.items?.map { item ->
                CommentItem(
                    title = StringArgs(item.getName(languageCode)),
                    isCommentAvailable = item.comment == true
                )
            }.orEmpty()
        )
        childChoiceQuiz.bind(quizInput)
    }

    fun onChoiceQuizOut(out: QuizOutput) {
        childChoiceQuiz.unbind()
        if (out.selectedItemIndex != null) {
            val selectedItemIndex = out.selectedItemIndex
            // The index points into input.quiz.items, the same list mapped in attachChoiceQuiz, so
            // index 2 means the third quiz item; items, eventName and eventValue are required
            // here.
            val selectionItem = input.quiz.items?.get(selectedItemIndex)!!
            val event = input.quiz.eventName!!
            val value = selectionItem.eventValue!!
            EventLogger.logSurveyAnswer(
                eventName = event,
                answer = value,
                comment = out.comment,
            )
        } else {
            // A null index is how a dismissed quiz arrives, so it is logged with the answer
            // "closed" and no comment.
            val event = input.quiz.eventName!!
            EventLogger.logSurveyAnswer(
                eventName = event,
                answer = "closed",
                comment = null
            )
        }

        // Remember this quiz as answered
        chanAnsweredQuizzes.update { it + input.quiz.eventName!! }
        // Both answer paths end like a back press, handing control to the parent.
        onBack()
    }

    companion object {
        /** The quiz is done; the parent gets a bare signal. */
        @JvmStatic
        fun acceptUnit(out: Unit) = Unit

        // Title in the given language, falling back to the first available one
        fun Quizzes.Quiz.getName(languageCode: String): String {
            // With title {"en": "A", "fr": "B"} and "de", no key matches, so the first map value
            // is used; a null title or an empty map gives "".
            return title?.let { it[languageCode] ?: it.values.firstOrNull() } ?: ""
        }

        fun Quizzes.Quiz.getDescriptionName(languageCode: String): String? {
            // Unlike the names, a missing description stays null, so the quiz input has no
            // description.
            return description?.let { it[languageCode] ?: it.values.firstOrNull() }
        }

        fun Quizzes.Quiz.Item.getName(languageCode: String): String {
            return title?.let { it[languageCode] ?: it.values.firstOrNull() } ?: ""
        }
    }
}
