/*
 * Holds the place search screen's views, rooted at a PlaceSearchView, in final fields filled by
 * the constructor. These are a search input, a results list with a nested header binding, an error
 * layout binding, a progress bar, and controls for going back, closing and picking a place on the
 * map. getRoot returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

import ua.com.soltetec.components.search.PlaceSearchView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the place search; BindingFactory (kind 4) looks them up.
 */
public final class PlaceSearchBinding implements ViewBinding {
    public final PlaceSearchView rootView;

    public final AppButton backButton;

    public final AppButton closeButton;

    public final AppButton searchContainer;

    public final RecyclerView contentRecyclerView;

    public final ButtonLayoutBinding errorLayout;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references at once, so
     * showing or hiding it toggles the whole no-results block.
     */
    public final Group noResultsGroup;

    public final ProgressBar progressBar;

    public final ResultsHeaderBinding resultHeader;

    public final LinearLayout selectOnMapButton;

    public final Group selectOnMapGroup;

    public final TextInputEditText textInputSearch;

    /**
     * The three AppButtons share a type, and so do the two Groups, so backButton, closeButton,
     * searchContainer and both groups must be passed in this exact order.
     */
    public PlaceSearchBinding(PlaceSearchView rootView, AppButton backButton,
            AppButton closeButton, AppButton searchContainer, RecyclerView contentRecyclerView,
            ButtonLayoutBinding errorLayout, Group noResultsGroup, ProgressBar progressBar,
            ResultsHeaderBinding resultHeader, LinearLayout selectOnMapButton,
            Group selectOnMapGroup, TextInputEditText textInputSearch) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.searchContainer = searchContainer;
        this.contentRecyclerView = contentRecyclerView;
        this.errorLayout = errorLayout;
        this.noResultsGroup = noResultsGroup;
        this.progressBar = progressBar;
        this.resultHeader = resultHeader;
        this.selectOnMapButton = selectOnMapButton;
        this.selectOnMapGroup = selectOnMapGroup;
        this.textInputSearch = textInputSearch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
