/*
 * Holds the state of the theme settings screen and reports the chosen theme outward. On attach it
 * seeds the view-model channel from the input args and clears ClientApplication.isThemeChanged.
 * Each view action either publishes the current choice to the output channel (BACK) or replaces
 * the model with the picked option and then publishes it. Both channels are lateinit, so they must
 * be assigned before onAttached or onViewAction runs.
 */
package ua.com.soltetec.components.menu.settings.theme

import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleAdapter
import settingstheme.ThemeArgs
import settingstheme.ThemeOutput
import settingstheme.ThemeViewActions
import settingstheme.ThemeViewModel
import ua.com.soltetec.ClientApplication

class ThemeComponent(private val input: ThemeArgs) : ViewLifecycleAdapter() {
    lateinit var chanViewModel: ChanViewAction<ThemeViewModel>
    lateinit var chanOut: ChanViewAction<ThemeOutput>

    override fun onAttached() {
        super.onAttached()
        chanViewModel.update {
            ThemeViewModel(
                isDark = input.isDark,
                isSystem = input.isSystem,
            )
        }
        ClientApplication.isThemeChanged = false
    }

    fun onViewAction(action: ThemeViewActions) {
        when (action) {
            // BACK leaves the model as it is and only publishes the current pair.
            ThemeViewActions.BACK -> chanOut.update {
                ThemeOutput(chanViewModel.value.isDark, chanViewModel.value.isSystem)
            }
            else -> {
                // Store the chosen theme first, then publish it.
                chanViewModel.update {
                    // SELECT_LIGHT gives isDark=false and isSystem=false, SELECT_DARK gives
                    // isDark=true and isSystem=false, and SELECT_SYSTEM gives isDark=false and
                    // isSystem=true.
                    ThemeViewModel(
                        isDark = action == ThemeViewActions.SELECT_DARK,
                        isSystem = action == ThemeViewActions.SELECT_SYSTEM
                    )
                }
                chanOut.update {
                    ThemeOutput(chanViewModel.value.isDark, chanViewModel.value.isSystem)
                }
            }
        }
    }

    /**
     * Builds the same model as the non-BACK branch of onViewAction, from the action alone.
     */
    companion object {
        /** The theme the action picks, as [app.privitro.ReasonActionLambda] maps it. */
        @JvmStatic
        fun mapThemeChoice(action: ThemeViewActions, viewModel: ThemeViewModel): ThemeViewModel =
            ThemeViewModel(
                isDark = action == ThemeViewActions.SELECT_DARK,
                isSystem = action == ThemeViewActions.SELECT_SYSTEM
            )
    }
}
