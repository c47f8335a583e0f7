/*
 * Binds one receipt row, a title text and a value text, to typed fields. A row comes either from
 * the inflate methods, which create a new row and may attach it to a parent, or from bind. bind
 * works on a row already inside a larger layout, as the price details tooltip does for its
 * included rows.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds a receipt row (list_item_receipt): a title and its value.
 */
public final class ListItemReceiptBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatTextView txtTitle;

    public final AppCompatTextView txtValue;

    public ListItemReceiptBinding(LinearLayout rootView, AppCompatTextView txtTitle,
            AppCompatTextView txtValue) {
        this.rootView = rootView;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListItemReceiptBinding inflate(LayoutInflater inflater) {
        // Shortcut for a detached row: no parent and no attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the row and, when attachToParent is set, adds it to parent.
     */
    public static ListItemReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so parent still supplies
        // layout params and the returned root is the row itself rather than the parent.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static ListItemReceiptBinding bind(View rootView) {
        int id = R.id.txtTitle;
        AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtTitle != null) {
            id = R.id.txtValue;
            AppCompatTextView txtValue = ViewBindings.findChildViewById(rootView, id);
            if (txtValue != null) {
                return new ListItemReceiptBinding((LinearLayout) rootView, txtTitle, txtValue);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
