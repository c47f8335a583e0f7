package donation.thanks;

import android.view.View;

import ua.com.soltetec.components.donation.alert.thanks.DonationThanksAlertView;

/**
 * Click listener for the donation thanks alert. Index 0 and every other index make the same call
 * to DonationThanksAlertView.alignBindingViews on the stored view. Neither the index nor the
 * clicked view changes what happens, and nothing is returned or stored.
 */
public final class DonationThanksClickListener implements View.OnClickListener {
    public final int index;
    public final DonationThanksAlertView view;

    public DonationThanksClickListener(DonationThanksAlertView donationThanksAlertView, int index) {
        this.index = index;
        this.view = donationThanksAlertView;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.index) {
            case 0:
                DonationThanksAlertView.alignBindingViews(this.view);
                break;
            default:
                DonationThanksAlertView.alignBindingViews(this.view);
                break;
        }
    }
}
