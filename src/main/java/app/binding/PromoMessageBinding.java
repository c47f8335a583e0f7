/*
 * Binds the three text views of the promo message layout under its LinearLayout root. inflate is
 * the only factory, and it throws as soon as a required child is missing, naming that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

public final class PromoMessageBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView promoMessageBody;

    public final TextView promoTitle;

    public final TextView promoStatus;

    public PromoMessageBinding(LinearLayout root, TextView promoMessageBody, TextView promoTitle, TextView promoStatus) {
        this.root = root;
        this.promoMessageBody = promoMessageBody;
        this.promoTitle = promoTitle;
        this.promoStatus = promoStatus;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static PromoMessageBinding inflate(LayoutInflater inflater, ViewGroup root) {
        // attachToRoot is false, so root only supplies layout params. The caller must add the
        // returned getRoot() to a parent itself.
        View v = inflater.inflate(R.layout.layout_message_promo, root, false);
        // id moves forward with each successful lookup, so the thrown message names the first
        // missing child, checked in the order body, title, status.
        int id = R.id.promoMessageBody;

        TextView promoMessageBody = ViewBindings.findChildViewById(v, R.id.promoMessageBody);
        if (promoMessageBody != null) {
            id = R.id.promoMessageTitle;

            TextView promoTitle = ViewBindings.findChildViewById(v, R.id.promoMessageTitle);
            if (promoTitle != null) {
                id = R.id.textMessageStatusPromo;

                TextView promoStatus = ViewBindings.findChildViewById(v, R.id.textMessageStatusPromo);
                if (promoStatus != null) {
                    // The inflated view is cast to LinearLayout only after all three children are
                    // found, so a wrong root type throws ClassCastException rather than the
                    // missing-view exception.
                    return new PromoMessageBinding((LinearLayout) v, promoMessageBody, promoTitle, promoStatus);
                }
            }
        }
        String idError = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idError));
    }

}
