package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

public final class TextOnlyBinding implements ViewBinding {
    public final RelativeLayout root;

    public final AppCompatTextView text;

    public TextOnlyBinding(RelativeLayout root, AppCompatTextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Requires a child with the txt id and throws NullPointerException naming that id if it is
     * absent. The view passed in must be a RelativeLayout, or the cast throws ClassCastException.
     */
    public static TextOnlyBinding bind(View view) {
        AppCompatTextView text = ViewBindings.findChildViewById(view, R.id.txt);
        if (text == null) {
            String idError = view.getResources().getResourceName(R.id.txt);
            throw new NullPointerException("Missing required view with ID: ".concat(idError));
        }
        return new TextOnlyBinding((RelativeLayout) view, text);
    }

    /** Inflates list_item_header into parent without attaching unless attachToParent is set. */
    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.list_item_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** The header's text, as section headers read it. */
    public AppCompatTextView getTextTitle() {
        return text;
    }

    /** The header's text, as the reviews list reads it. */
    public AppCompatTextView getTitleTextView() {
        return text;
    }

    /** The header's root, as the reviews list reads it. */
    public RelativeLayout getRootView() {
        return root;
    }

    /** The header's text, as the options screen reads it. */
    public AppCompatTextView getTitle() {
        return text;
    }
}
