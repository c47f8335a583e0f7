/*
 * Binds the city selector's search field, city list and takeFirstFocus button to a
 * CitySelectorView root, keeping one final reference to each.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

import ua.com.soltetec.components.menu.settings.cityselector.CitySelectorView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the city selector; ViewBindingFactory (kind 3) looks
 * them up.
 */
public final class CitySelectorBinding implements ViewBinding {
    public final CitySelectorView rootView;

    public final AppButton takeFirstFocus;

    public final RecyclerView listCities;

    public final TextInputEditText search;

    /**
     * Plain field assignment with no checks, so a null argument stays null until some caller uses
     * that field.
     */
    public CitySelectorBinding(CitySelectorView rootView, AppButton takeFirstFocus, RecyclerView listCities, TextInputEditText search) {
        this.rootView = rootView;
        this.takeFirstFocus = takeFirstFocus;
        this.listCities = listCities;
        this.search = search;
    }

    @Override
    public View getRoot() {
        // Returns the CitySelectorView root.
        return rootView;
    }
}
