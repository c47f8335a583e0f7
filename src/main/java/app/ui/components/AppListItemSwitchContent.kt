/*
 * Wraps a list row's toggle switch as a composable slot that forwards its changes to [onToggle].
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.reorder.AppSwitch

/**
 * The [AppSwitch] content for [AppListItemBaseWithSwitch]: the row's toggle switch.
 */
internal class AppListItemSwitchContent(
    val checked: Boolean,
    val enabled: Boolean,
    val onToggle: () -> Unit,
) : @Composable (Modifier) -> Unit {
    @Composable
    override fun invoke(modifier: Modifier) {
        // [onToggle] receives no checked value, so the caller decides the next state.
        AppSwitch(modifier, checked, enabled) { onToggle() }
    }
}
