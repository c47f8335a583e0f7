/*
 * Turns the order comment row's view tree into typed references. inflate builds the row detached,
 * adds it to the parent when asked and passes it to bind, which checks the four required children
 * in turn. Either every child is found and a binding is returned, or a NullPointerException names
 * the first missing id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;

/**
 * Holds the views of the order comment row (layout_order_comment).
 */
public final class LayoutOrderCommentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout commentContainer;

    public final ImageView editText;

    public final TextView btnPorch;

    public final TextView txtComment;

    public LayoutOrderCommentBinding(LinearLayout rootView, LinearLayout commentContainer,
            ImageView editText, TextView btnPorch, TextView txtComment) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
        this.editText = editText;
        this.btnPorch = btnPorch;
        this.txtComment = txtComment;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the row and, when attachToParent is set, adds it to parent.
     */
    public static LayoutOrderCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used here for layout params only; it must be non-null when attachToParent
        // is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_order_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static LayoutOrderCommentBinding bind(View rootView) {
        // Each assignment to id comes before its lookup, so after a failed check id names the view
        // that was missing; the order is commentContainer, editText, btnPorch, txtComment.
        int id = R.id.commentContainer;
        LinearLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
        if (commentContainer != null) {
            id = R.id.editText;
            ImageView editText = ViewBindings.findChildViewById(rootView, id);
            if (editText != null) {
                id = R.id.btnPorch;
                TextView btnPorch = ViewBindings.findChildViewById(rootView, id);
                if (btnPorch != null) {
                    id = R.id.txtComment;
                    TextView txtComment = ViewBindings.findChildViewById(rootView, id);
                    if (txtComment != null) {
                        // rootView is cast to LinearLayout here, so it must be the row's top view.
                        return new LayoutOrderCommentBinding((LinearLayout) rootView, commentContainer,
                                editText, btnPorch, txtComment);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
