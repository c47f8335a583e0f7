/*
 * Binds one search result row: inflate builds the row from its layout and looks up its icon and
 * two text views, and the constructor stores them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;

/**
 * Holds one place row of the search results (list_item_search).
 */
public final class ListItemSearchBinding implements ViewBinding {
    public final LinearLayout root;

    public final AppCompatImageView icPlace;

    public final AppCompatTextView txtPlaceName;

    public final AppCompatTextView txtPlaceDescription;

    public ListItemSearchBinding(LinearLayout root, AppCompatImageView icPlace,
            AppCompatTextView txtPlaceName, AppCompatTextView txtPlaceDescription) {
        this.root = root;
        this.icPlace = icPlace;
        this.txtPlaceName = txtPlaceName;
        this.txtPlaceDescription = txtPlaceDescription;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates list_item_search into parent without attaching unless attachToParent is set. */
    public static ListItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than parent, and the
        // cast below needs that; parent still supplies layout params and is added to only on
        // request, so parent must not be null when attachToParent is true.
        View view = inflater.inflate(R.layout.list_item_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The layout's root must be a LinearLayout or the cast throws; the lookups are not
        // null-checked, so an absent id leaves that field null.
        return new ListItemSearchBinding((LinearLayout) view, view.findViewById(R.id.icPlace),
                view.findViewById(R.id.txtPlaceName), view.findViewById(R.id.txtPlaceDescription));
    }
}
