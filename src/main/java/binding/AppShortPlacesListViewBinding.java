/*
 * Binds the inflated short places layout to typed fields. inflate builds the view tree detached,
 * adds it to the parent when asked and hands it to bind, which finds each required child by id and
 * wraps them all in one instance. The fields are final references set once in the constructor, so
 * a binding stays tied to the one view tree it was built from.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the five address rows of the short places list (app_short_places_list_view); rows three
 * to five sit in groups that the view hides.
 */
public final class AppShortPlacesListViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView address1;

    public final TextView address2;

    public final LinearLayout address3Group;

    public final TextView address3;

    public final LinearLayout address4Group;

    public final TextView address4;

    public final LinearLayout address5Group;

    public final TextView address5;

    public AppShortPlacesListViewBinding(LinearLayout rootView, TextView address1, TextView address2,
            LinearLayout address3Group, TextView address3, LinearLayout address4Group, TextView address4,
            LinearLayout address5Group, TextView address5) {
        this.rootView = rootView;
        this.address1 = address1;
        this.address2 = address2;
        this.address3Group = address3Group;
        this.address3 = address3;
        this.address4Group = address4Group;
        this.address4 = address4;
        this.address5Group = address5Group;
        this.address5 = address5;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the list and, when attachToParent is set, adds it to parent.
     */
    public static AppShortPlacesListViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned root the layout's own top view, which bind casts, while
        // the parent still supplies layout params; parent may be null only when attachToParent is
        // false, since addView is then called on it.
        View root = inflater.inflate(R.layout.app_short_places_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static AppShortPlacesListViewBinding bind(View rootView) {
        // The ids follow the constructor's view parameters in order, and views[i] is cast by
        // position below, so reordering one list without the other gives a ClassCastException or
        // swapped rows.
        int[] ids = {R.id.address1, R.id.address2, R.id.address3Group, R.id.address3,
                R.id.address4Group, R.id.address4, R.id.address5Group, R.id.address5};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first id not found, so the error names one missing view even
            // when several are absent; getResourceName gives the full package:type/name form.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root itself is cast to LinearLayout, so bind must get the layout's top view, not one
        // of its children.
        return new AppShortPlacesListViewBinding((LinearLayout) rootView, (TextView) views[0],
                (TextView) views[1], (LinearLayout) views[2], (TextView) views[3], (LinearLayout) views[4],
                (TextView) views[5], (LinearLayout) views[6], (TextView) views[7]);
    }
}
