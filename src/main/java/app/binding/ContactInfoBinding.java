/*
 * Gathers the contact info screen's views under a ContactInfoView root. It holds buttons for done,
 * choosing from contacts and a general action, plain and selected variants of the recipient and
 * sender tags, name and point-count inputs with their layouts, a passenger list, a Compose area
 * and a nested TextOnlyBinding header. The constructor stores its 17 arguments in declared order,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.components.orders.create.contactinfo.ContactInfoView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the contact info screen; ViewBindingFactory (kind 21) looks them up.
 */
public final class ContactInfoBinding implements ViewBinding {
    public final ContactInfoView rootView;

    public final AppButton contactInfoBtnDone;

    public final AppButton checkTagBtnIAmRecipient;

    /**
     * Each tag has two AppButton fields, a plain one and a Selected one, so the selected look
     * lives in a separate view rather than being a state of a single button.
     */
    public final AppButton checkTagBtnIAmRecipientSelected;

    public final AppButton checkTagBtnIAmSender;

    public final AppButton checkTagBtnIAmSenderSelected;

    public final AppButton actionButton;

    public final AppButton contactInfoBtnChoseFromContacts;

    /**
     * The upTo2Points and moreThen2Points inputs each have a matching LinearLayout field, declared
     * further down and apart from the inputs.
     */
    public final TextInputEditText upTo2PointsInput;

    public final TextInputEditText moreThen2PointsInput;

    /**
     * This is a nested binding, not a view, so the header's own views are reached through this
     * object.
     */
    public final TextOnlyBinding recentContactsHeader;

    public final TextInputEditText nameInput;

    public final TextInputLayout nameInputLayout;

    public final RecyclerView passengersList;

    public final LinearLayout moreThen2PointsLayout;

    /**
     * A ComposeView, so its content comes from Compose rather than from classic child views.
     */
    public final ComposeView composeView;

    public final LinearLayout upTo2PointsLayout;

    /**
     * Seven arguments are AppButtons and three are TextInputEditTexts, all passed by position, so
     * an ordering mistake compiles silently and wires the wrong view.
     */
    public ContactInfoBinding(ContactInfoView rootView, AppButton contactInfoBtnDone,
            AppButton checkTagBtnIAmRecipient, AppButton checkTagBtnIAmRecipientSelected,
            AppButton checkTagBtnIAmSender, AppButton checkTagBtnIAmSenderSelected,
            AppButton actionButton, AppButton contactInfoBtnChoseFromContacts,
            TextInputEditText upTo2PointsInput, TextInputEditText moreThen2PointsInput,
            TextOnlyBinding recentContactsHeader, TextInputEditText nameInput,
            TextInputLayout nameInputLayout, RecyclerView passengersList,
            LinearLayout moreThen2PointsLayout, ComposeView composeView,
            LinearLayout upTo2PointsLayout) {
        this.rootView = rootView;
        this.contactInfoBtnDone = contactInfoBtnDone;
        this.checkTagBtnIAmRecipient = checkTagBtnIAmRecipient;
        this.checkTagBtnIAmRecipientSelected = checkTagBtnIAmRecipientSelected;
        this.checkTagBtnIAmSender = checkTagBtnIAmSender;
        this.checkTagBtnIAmSenderSelected = checkTagBtnIAmSenderSelected;
        this.actionButton = actionButton;
        this.contactInfoBtnChoseFromContacts = contactInfoBtnChoseFromContacts;
        this.upTo2PointsInput = upTo2PointsInput;
        this.moreThen2PointsInput = moreThen2PointsInput;
        this.recentContactsHeader = recentContactsHeader;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.passengersList = passengersList;
        this.moreThen2PointsLayout = moreThen2PointsLayout;
        this.composeView = composeView;
        this.upTo2PointsLayout = upTo2PointsLayout;
    }

    @Override
    public View getRoot() {
        // Returns the ContactInfoView root.
        return rootView;
    }
}
