/*
 * Groups the views of a screen rooted at an IxdaLinView into final fields that the constructor
 * sets once, so callers reach each child without searching the hierarchy again; getRoot hands back
 * that root view.
 */
package app.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

import ua.com.soltetec.components.orders.create.orderoptions.ixdalin.IxdaLinView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the order for another passenger screen; ViewBindingFactory (kind 25)
 * looks them up.
 */
public final class IxdaLinBinding implements ViewBinding {
    public final IxdaLinView rootView;

    public final AppButton fSubmit;

    public final AppButton tvPickPhoneCountry;

    public final AppButton fInviteContact;

    public final TextOnlyBinding vgEmptyPassengers;

    public final TextInputEditText etName;

    public final RecyclerView rvRecentPassengers;

    public final ComposeView cvCountrySelection;

    /**
     * Three parameters share the AppButton type, so the compiler cannot catch fSubmit,
     * tvPickPhoneCountry and fInviteContact passed in the wrong order; callers must pass them in
     * exactly this order.
     */
    public IxdaLinBinding(IxdaLinView rootView, AppButton fSubmit, AppButton tvPickPhoneCountry,
            AppButton fInviteContact, TextOnlyBinding vgEmptyPassengers, TextInputEditText etName,
            RecyclerView rvRecentPassengers, ComposeView cvCountrySelection) {
        this.rootView = rootView;
        this.fSubmit = fSubmit;
        this.tvPickPhoneCountry = tvPickPhoneCountry;
        this.fInviteContact = fInviteContact;
        this.vgEmptyPassengers = vgEmptyPassengers;
        this.etName = etName;
        this.rvRecentPassengers = rvRecentPassengers;
        this.cvCountrySelection = cvCountrySelection;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
