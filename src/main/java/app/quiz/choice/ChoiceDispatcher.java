/*
 * Adapts a ChoiceQuizComponent into a one-argument function: kind 0 passes the argument as a
 * QuizOutput to viewAction, any other kind passes it as a ChoiceViewModel to initViewModel, and
 * the result is returned unchanged.
 */
package app.quiz.choice;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.quiz.choice.ChoiceQuizComponent;

public final class ChoiceDispatcher implements Function1 {

    public final int kind;
    public final ChoiceQuizComponent owner;

    public ChoiceDispatcher(ChoiceQuizComponent component, int kind) {
        this.kind = kind;
        this.owner = component;
    }

    @Override
    public final Object invoke(Object arg) {
        int current = kind;
        ChoiceQuizComponent component = owner;
        if (current != 0) {
            return ChoiceQuizComponent.initViewModel(component, (ChoiceViewModel) arg);
        } else {
            return ChoiceQuizComponent.viewAction(component, (QuizOutput) arg);
        }
    }
}
