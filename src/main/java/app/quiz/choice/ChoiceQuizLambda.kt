package app.quiz.choice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Kind 0 receives a Modifier; any other kind receives the BoxScope of an app bar scrollable box.
class ChoiceQuizLambda(
    private val state: ChoiceQuizView,
    private val kind: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(arg1: Any?) {
        // Kind 0 casts its argument to Modifier and throws if it is anything else. Other kinds
        // ignore the argument.
        when (kind) {
            0 -> ChoiceQuizView.composables.renderContent(
                modifier = arg1 as Modifier,
                viewModel = ChoiceQuizView.viewModelOf(state),
                closeAction = state.closeAction,
            )

            else -> ChoiceQuizView.composables.content(
                viewModel = ChoiceQuizView.viewModelOf(state),
                closeAction = state.closeAction,
            )
        }
    }
}
