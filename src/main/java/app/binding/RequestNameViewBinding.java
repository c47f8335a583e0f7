/*
 * Keeps the name request screen's views in final fields that the constructor sets once. Save and
 * skip are both AppButtons, and the name entry comes as two fields held separately: the edit text
 * and its TextInputLayout.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ua.com.soltetec.components.auth.info.name.RequestNameView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the name request screen; ViewActionFunction (kind 17) looks them up.
 */
public final class RequestNameViewBinding implements ViewBinding {
    public final RequestNameView rootView;

    public final AppButton btnSave;

    public final AppButton tvSkip;

    public final TextInputEditText etxtName;

    public final TextInputLayout tilName;

    public RequestNameViewBinding(RequestNameView rootView, AppButton btnSave, AppButton tvSkip,
            TextInputEditText etxtName, TextInputLayout tilName) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.tvSkip = tvSkip;
        this.etxtName = etxtName;
        this.tilName = tilName;
    }

    @Override
    public View getRoot() {
        // The root is the RequestNameView itself, so getRoot and rootView hand out one object.
        return rootView;
    }
}
