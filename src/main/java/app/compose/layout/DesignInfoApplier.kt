/*
 * Semantics block that publishes the measurer as the designInfoProvider of the node it is applied
 * to. kind only picks a branch. Every branch, including the else taken for any value past 7, makes
 * the same assignment, so kind never changes the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoApplier(
    private val measurer: Measurer2,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(props: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> props.designInfoProvider = measurer

            1 -> props.designInfoProvider = measurer

            2 -> props.designInfoProvider = measurer

            3 -> props.designInfoProvider = measurer

            4 -> props.designInfoProvider = measurer

            5 -> props.designInfoProvider = measurer

            6 -> props.designInfoProvider = measurer

            7 -> props.designInfoProvider = measurer

            else -> props.designInfoProvider = measurer
        }
    }
}
