package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;

/**
 * Holds the "show more" row of the search results (list_item_show_more).
 */
public final class ListItemShowMoreBinding implements ViewBinding {
    public final FrameLayout root;

    public ListItemShowMoreBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates list_item_show_more into parent without attaching unless attachToParent is set. */
    public static ListItemShowMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_show_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ListItemShowMoreBinding((FrameLayout) view);
    }
}
