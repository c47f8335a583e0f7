/*
 * Runs one of three click actions for the donation screen against a DonationView and its current
 * DonationUiState. Selectors 0 and 1 read a ChargesToCardState. Selector 0 copies the card number
 * to the clipboard and shows a short toast, and selector 1 opens the stored link in an activity
 * through a VIEW intent. Both then log an analytics event tagged design=new. Any other selector
 * reads a OneTimeAndRegularChargesViewModel and sends the event matching its selected tab to the
 * view's bottomContentAction.
 */
package donation;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticsTracker;
import ua.com.soltetec.models.promo.donation.DonationType;
import display.StatusBarUtils;
import views.ViewUtils;

public final class DonationCardAction implements Function0 {
    // 0 copies the card number, 1 opens the donation link, 2 confirms the selected donation tab.
    public final int selector;
    public final DonationView this$0;
    public final DonationUiState this$1;

    /**
     * This constructor fixes the selector to 2, the tab-confirm branch. The state passed must
     * therefore be a OneTimeAndRegularChargesViewModel, or the cast in invoke fails with
     * ClassCastException.
     */
    public DonationCardAction(DonationUiState donationUiState, DonationView donationView) {
        this.selector = 2;
        this.this$1 = donationUiState;
        this.this$0 = donationView;
    }

    public DonationCardAction(DonationView donationView, DonationUiState donationUiState, int selector) {
        this.selector = selector;
        this.this$0 = donationView;
        this.this$1 = donationUiState;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        DonationView donationView = this.this$0;
        DonationUiState donationUiState = this.this$1;
        switch (i) {
            case 0: {
                // The cast assumes the state is a ChargesToCardState. If the card number is null,
                // or no clipboard service is returned, nothing is copied and no toast appears, but
                // the event below is still logged.
                String str = ((ChargesToCardState) donationUiState).getCardNumber();
                if (str == null) {
                    donationView.getClass();
                } else {
                    ClipboardManager clipboardManager = donationView.getContext().getSystemService(ClipboardManager.class);
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", str));
                        Toast.makeText(donationView.getContext(), ua.com.soltetec.client.R.string.ui_charity_card_copied, 0)
                                .show();
                    }
                }
                boolean z = AnalyticsTracker.enabled;
                AnalyticsTracker.logEvent("charity_card_number_copied", AnalyticsTracker.buildBundle(TuplesKt.to("design", "new")), "DonationAnalytics");
                return Unit.INSTANCE;
            }
            case 1: {
                String str = ((ChargesToCardState) donationUiState).getLink();
                donationView.getClass();
                // A null link opens nothing, yet the click is still logged.
                if (str != null) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                    StatusBarUtils.startActivity(ViewUtils.requireActivity(donationView), intent, null);
                }
                boolean z = AnalyticsTracker.enabled;
                AnalyticsTracker.logEvent("charity_donation_button_clicked", AnalyticsTracker.buildBundle(TuplesKt.to("design", "new")), "DonationAnalytics");
                return Unit.INSTANCE;
            }
            default: {
                DonationType donationType = ((OneTimeAndRegularChargesViewModel) donationUiState).getSelectedDonationTab();
                // ONE_TIME sends OneTimeDonate and REGULAR sends RegularConfirm; any other value
                // throws NoWhenBranchMatchedException.
                switch (donationType) {
                    case ONE_TIME:
                        donationView.bottomContentAction.invoke(OneTimeDonate.INSTANCE);
                        break;
                    case REGULAR:
                        donationView.bottomContentAction.invoke(RegularConfirm.INSTANCE);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
