/*
 * Gives typed access to the views of the server branch dialog. inflate builds the layout without a
 * parent, looks up each child by its id and passes them all to the constructor. getRoot returns
 * the root LinearLayout for the dialog to show.
 */
package ua.com.soltetec.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;

/**
 * Holds the views of the server branch dialog (dialog_change_api_url).
 */
public final class DialogChangeApiUrlBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ListView branchesList;

    public final TextView selectedBranch;

    public final TextView currentBranch;

    public final ProgressBar loadBranchesProgress;

    public final CheckBox webSocketMessages;

    public final CheckBox rcMessages;

    /**
     * Takes views that were already found and does no lookup of its own. A view whose id is
     * missing from the layout arrives as null, because findViewById returns null.
     */
    public DialogChangeApiUrlBinding(LinearLayout rootView, ListView branchesList,
            TextView selectedBranch, TextView currentBranch, ProgressBar loadBranchesProgress,
            CheckBox webSocketMessages, CheckBox rcMessages) {
        this.rootView = rootView;
        this.branchesList = branchesList;
        this.selectedBranch = selectedBranch;
        this.currentBranch = currentBranch;
        this.loadBranchesProgress = loadBranchesProgress;
        this.webSocketMessages = webSocketMessages;
        this.rcMessages = rcMessages;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates dialog_change_api_url with no parent. */
    public static DialogChangeApiUrlBinding inflate(LayoutInflater inflater) {
        // The null parent with attachToRoot false gives a root that has no layout params from a
        // container. The cast below requires the layout's root to be a LinearLayout, or a
        // ClassCastException is thrown.
        View root = inflater.inflate(R.layout.dialog_change_api_url, null, false);
        return new DialogChangeApiUrlBinding((LinearLayout) root,
                root.findViewById(R.id.branchesList), root.findViewById(R.id.selectedBranch),
                root.findViewById(R.id.currentBranch), root.findViewById(R.id.loadBranchesProgress),
                root.findViewById(R.id.webSocketMessages), root.findViewById(R.id.rcMessages));
    }
}
