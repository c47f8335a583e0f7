/*
 * View holder that only hands its binding to BindingViewHolder and adds nothing of its own.
 */
package placesearch;

import androidx.viewbinding.ViewBinding;

import app.widgets.BindingViewHolder;

public final class PlaceItemHolder extends BindingViewHolder {
    public PlaceItemHolder(ViewBinding binding) {
        super(binding);
    }
}
