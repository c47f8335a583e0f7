package app.quiz.choice

/** An action from the choice quiz screen. */
abstract class ComposeState
