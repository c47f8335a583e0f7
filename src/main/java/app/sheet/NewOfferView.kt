/*
 * Draws the offer alert body in Compose and turns each tap into an OfferAction written to
 * chanViewAction, while the component drives the sheet back through onComponentAction and render.
 * The model's loading flag is the only state the body reads: it disables accept and decline while
 * it is true. The link tap and the dismissal report stay active regardless of loading.
 * chanViewAction is lateinit, so it must be assigned before the first tap or dismissal.
 */
package app.sheet

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.alert.AppComposeAlertView
import app.mvi.ChanViewAction
import app.mvi.ViewLifecycleCallbacks
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appTextButton
import app.ui.components.defaultTextStyle
import app.ui.components.montserratBoldTextStyle20
import ua.com.soltetec.client.R

/**
 * The new public offer sheet: the offer's link opens it in full, accept stores it, decline refuses
 * it. The component shows and hides the sheet through its component actions.
 */
class NewOfferView(context: Context) : AppComposeAlertView(context), ViewLifecycleCallbacks {

    /**
     * Every tap and onDismissed write here; an unassigned channel throws
     * UninitializedPropertyAccessException on the first event.
     */
    lateinit var chanViewAction: ChanViewAction<OfferAction>

    /** Compose state, so render recomposes the sheet. */
    private var viewModel by mutableStateOf(NewOfferViewModel())

    init {
        // Only the buttons close the offer.
        dismissOutside = false
    }

    /**
     * A whole new model is stored rather than changed in place, which lets Compose see the change;
     * for example, a model with loading true greys out both answer buttons until the next render.
     */
    fun render(viewModel: NewOfferViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Only ShowAction and DismissAction are handled; any other SheetAction passes through the when
     * without effect.
     */
    fun onComponentAction(action: SheetAction) {
        when (action) {
            is ShowAction -> show()
            is DismissAction -> dismiss()
        }
    }

    @Composable
    override fun AlertBody(modifier: Modifier) {
        // Children are centred and spaced 8dp apart inside 16dp padding; the title and description
        // fill the width so their centred text wraps evenly.
        Column(
            modifier = modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                text = stringResource(R.string.ui_publicOffer_title),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            AppText(
                text = stringResource(R.string.ui_publicOffer_description),
                style = defaultTextStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
            // Without fillMaxWidth the clickable area covers only the link text.
            AppText(
                text = stringResource(R.string.ui_publicOffer_link),
                style = defaultTextStyle,
                color = AppColor.paletteI,
                modifier = Modifier.clickable { chanViewAction.update { LinkClickEvent.instance } }
            )
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ui_publicOffer_accept),
                style = DefaultButtonStyle.INSTANCE,
                enabled = !viewModel.loading,
                onClick = { chanViewAction.update { AcceptEvent.instance } }
            )
            appTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ui_publicOffer_decline),
                style = SecondaryOutlinedButtonStyle.INSTANCE,
                enabled = !viewModel.loading,
                onClick = { chanViewAction.update { DeclineEvent.instance } }
            )
        }
    }

    /** Reported once the sheet has slid away. */
    override fun onDismissed() {
        // The component learns here that the sheet is gone, after the slide has finished.
        chanViewAction.update { DismissedEvent.instance }
    }

    /** Back is consumed: the offer is answered with its buttons. */
    override fun onBack(): Boolean = true

    /**
     * The lifecycle callbacks are empty because the sheet holds nothing to set up or release.
     */
    override fun onCreate() {}

    override fun onDestroy() {}

    override fun onResume() {}

    override fun onPause() {}
}
