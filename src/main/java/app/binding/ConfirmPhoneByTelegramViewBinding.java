/*
 * Keeps references to the Telegram code screen's code field, its AppCodeEditTextLayout wrapper and
 * a description text, all under a ConfirmPhoneByTelegramView root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.auth.confirm.telegram.ConfirmPhoneByTelegramView;
import ua.com.soltetec.ui.kit.AppCodeEditText;
import ua.com.soltetec.ui.kit.AppCodeEditTextLayout;

/**
 * Holds the child views of the Telegram code screen; ViewActionFunction (kind 15) looks them up.
 */
public final class ConfirmPhoneByTelegramViewBinding implements ViewBinding {
    public final ConfirmPhoneByTelegramView rootView;

    public final AppCodeEditText codeEditText;

    /**
     * This class names the wrapper codeEditTextLayout, while ConfirmPhoneBySmsBinding names the
     * same type codeLayout, so code serving both screens must use each class's own field name.
     */
    public final AppCodeEditTextLayout codeEditTextLayout;

    public final TextView descriptionText;

    public ConfirmPhoneByTelegramViewBinding(ConfirmPhoneByTelegramView rootView,
            AppCodeEditText codeEditText, AppCodeEditTextLayout codeEditTextLayout,
            TextView descriptionText) {
        this.rootView = rootView;
        this.codeEditText = codeEditText;
        this.codeEditTextLayout = codeEditTextLayout;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        // Returns the ConfirmPhoneByTelegramView root.
        return rootView;
    }
}
