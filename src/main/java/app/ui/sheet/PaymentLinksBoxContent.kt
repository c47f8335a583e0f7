/*
 * Lays out the payment sheet body with constraints: a title on top, a scrolling list of payment
 * links followed by card numbers, and a close button at the bottom, all capped in height. Each tap
 * stores one selected entry in local state. That entry is then shown as copied, and the caller is
 * told through content with an index and an action. The close button reports index -1 with a null
 * action, and its style switches from outlined to default once any entry has been picked.
 */
package app.ui.sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.appTextButton
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import ua.com.soltetec.client.R

@Composable
fun BoxWithConstraintsScope.PaymentLinksBoxContent(
    paymentState: PaymentViewModel,
    content: (Int, PaymentLinksViewAction?) -> Unit,
) {
    // Caps the height at 88% of the box's maximum height, so an 800dp box gives at most 704dp.
    ConstraintLayout(Modifier.heightIn(max = maxHeight * 0.88f)) {
        val (title, list, closeButton) = createRefs()
        // Flipped by the title's click handler and passed back to the title as showMoreInfo. It is
        // held with remember so it survives recomposition.
        val pickOnCard = remember { mutableStateOf(false) }
        val selectedIndices =
            remember { mutableStateOf<Set<Int>>(emptySet()) }

        PaymentLinksAlert.Title(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(title) {
                    top.linkTo(parent.top)
                },
            viewModel = paymentState,
            showMoreInfo = pickOnCard.value,
        ) {
            pickOnCard.value = !pickOnCard.value
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(list) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(closeButton.top)
                }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            with(paymentState.payToDriverLinks) {
                this.links.forEachIndexed { i, it ->
                    PaymentLinksAlert.PaymentLink(
                        pl = it,
                        copied = selectedIndices.value.contains(i),
                    ) {
                        // Replacing the whole set, rather than adding to it, keeps only one entry
                        // marked as copied at a time.
                        selectedIndices.value = setOf(i)
                        content(i, OnPaymentLink(it))
                    }
                }
                // Card indices follow the link indices in the shared selection set.
                val linksSize = links.size
                // With 3 links and 2 cards, the second card (i = 1) uses key 1 + 3 = 4 in the
                // selection set.
                this.cards.forEachIndexed { i, it ->
                    PaymentLinksAlert.PaymentCard(
                        cardNumber = it,
                        copied = selectedIndices.value.contains(i + linksSize),
                    ) {
                        selectedIndices.value = setOf(i + linksSize)
                        // The callback gets the card's position within cards, not the offset key
                        // used for selection.
                        content(i, OnPaymentCard(it))
                    }
                }
            }
        }

        appTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(closeButton) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(16.dp),
            text = stringResource(R.string.buttons_close),
            style =
                if (selectedIndices.value.isEmpty()) SecondaryOutlinedButtonStyle.INSTANCE else DefaultButtonStyle.INSTANCE,
            onClick = { content(-1, null) },
        )
    }
}
