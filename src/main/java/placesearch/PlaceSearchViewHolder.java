/*
 * View holder that only hands its binding to BindingViewHolder and adds no members.
 */
package placesearch;

import androidx.viewbinding.ViewBinding;

import app.widgets.BindingViewHolder;

public final class PlaceSearchViewHolder extends BindingViewHolder {
    public PlaceSearchViewHolder(ViewBinding binding) {
        super(binding);
    }
}
