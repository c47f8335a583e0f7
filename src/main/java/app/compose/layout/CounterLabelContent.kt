/*
 * Lays out a caption row inside a ConstraintLayout scope, with an optional label and an optional
 * length counter joined in a horizontal chain. The constraints are cleared and rebuilt on every
 * call, and the variant picks which constraint objects are applied. When the scope's helper hash
 * changes across the rebuild, the given callback runs after composition.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.captionTextStyle
import editemail.EditEmailFieldChainConstraint
import editemail.EditEmailFieldEndConstraint
import editemail.EditEmailFieldStartConstraint

internal class CounterLabelContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val label: String?,
    private val maxLength: Int,
    private val value: String,
    private val variant: Int
) {
    @Composable
    operator fun invoke() {
        recomposeTrigger.value = Unit
        scope.apply {
            // The hash taken before reset is compared at the end to tell whether the rebuilt
            // helpers differ from the previous pass.
            val previousHash = helpersHashCode
            reset()
            val (labelRef, endRef) = createRefs()
            val chainRef = createHorizontalChain(labelRef, endRef, chainStyle = ChainStyle.SpreadInside)
            constrain(
                chainRef,
                when (variant) {
                    // Variant 0 uses the local edge and anchor constraints, and any other value
                    // uses the edit-email ones.
                    0 -> HorizontalChainEdges
                    else -> EditEmailFieldChainConstraint
                }
            )
            // A null label emits no text, but its ref still stays in the chain.
            if (label != null) AppText(
                text = label,
                modifier = Modifier.constrainAs(
                    ref = labelRef,
                    constrainBlock = remember(endRef) {
                        if (variant == 0) StartAnchorConstraint(endRef) else EditEmailFieldStartConstraint(
                            endRef
                        )
                    }
                ),
                style = captionTextStyle,
                color = AppColor.textSecondary,
            )
            // Int.MAX_VALUE means no limit, so no counter is shown. With value "abc" and maxLength
            // 10 it shows "3 / 10" in the primary colour, and at 10 of 10 it switches to the
            // secondary colour.
            if (maxLength < Int.MAX_VALUE) AppText(
                text = "${value.length} / $maxLength",
                modifier = Modifier
                    .padding(start = 16.dp)
                    .constrainAs(
                        ref = endRef,
                        constrainBlock = remember(labelRef) {
                            if (variant == 0) EndAnchorConstraint(labelRef) else EditEmailFieldEndConstraint(
                                labelRef
                            )
                        }
                    ),
                style = captionTextStyle,
                color = if (value.length < maxLength) AppColor.primaryColorOfTheme else AppColor.textSecondary
            )
            // SideEffect delays the callback until the composition is applied.
            if (helpersHashCode != previousHash) SideEffect { sideEffect() }
        }
    }
}
