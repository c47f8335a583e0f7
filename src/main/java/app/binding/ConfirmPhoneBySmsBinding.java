/*
 * Ties the SMS code screen's code input, its AppCodeEditTextLayout wrapper, a message text and a
 * resend control to a ConfirmPhoneBySmsView root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.auth.confirm.sms.ConfirmPhoneBySmsView;
import ua.com.soltetec.ui.kit.AppCodeEditText;
import ua.com.soltetec.ui.kit.AppCodeEditTextLayout;

/**
 * Holds the child views of the SMS code screen; ConfirmSmsInitializer (kind 0) looks them up.
 */
public final class ConfirmPhoneBySmsBinding implements ViewBinding {
    public final ConfirmPhoneBySmsView rootView;

    public final AppCodeEditText codeEditText;

    public final AppCodeEditTextLayout codeLayout;

    public final AppCompatTextView messageText;

    /**
     * resendButton is an AppCompatTextView, not an AppButton, so it is handled through text view
     * methods.
     */
    public final AppCompatTextView resendButton;

    /**
     * messageText and resendButton share a type, so passing them swapped compiles but crosses the
     * two fields.
     */
    public ConfirmPhoneBySmsBinding(ConfirmPhoneBySmsView rootView, AppCodeEditText codeEditText,
            AppCodeEditTextLayout codeLayout, AppCompatTextView messageText,
            AppCompatTextView resendButton) {
        this.rootView = rootView;
        this.codeEditText = codeEditText;
        this.codeLayout = codeLayout;
        this.messageText = messageText;
        this.resendButton = resendButton;
    }

    @Override
    public View getRoot() {
        // Returns the ConfirmPhoneBySmsView root.
        return rootView;
    }
}
