/*
 * Binds the siq_alert_dialog layout to typed fields for a dialog body. Its ConstraintLayout root
 * holds a Placeholder for content, a title and a subtitle view, and positive and negative buttons,
 * all of them MobilistenTextView except the Placeholder. inflate turns the resource into views and
 * calls bind. bind resolves the five children by ID in turn, throws a NullPointerException naming
 * the first absent one, and hands them with the root to the private constructor.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqAlertDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound like the other children; this class sets no content on the Placeholder.
     */
    @NonNull
    public final Placeholder siqAlertDialogContentPlaceholder;

    /**
     * Both buttons are typed as MobilistenTextView rather than Button, and the layout must declare
     * that class under both IDs or bind throws ClassCastException.
     */
    @NonNull
    public final MobilistenTextView siqNegativeButton;

    @NonNull
    public final MobilistenTextView siqPositiveButton;

    @NonNull
    public final MobilistenTextView siqSubTitleTextView;

    @NonNull
    public final MobilistenTextView siqTitleTextView;

    private SiqAlertDialogBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull Placeholder siqAlertDialogContentPlaceholder,
                                  @NonNull MobilistenTextView siqNegativeButton,
                                  @NonNull MobilistenTextView siqPositiveButton,
                                  @NonNull MobilistenTextView siqSubTitleTextView,
                                  @NonNull MobilistenTextView siqTitleTextView) {
        this.rootView = rootView;
        this.siqAlertDialogContentPlaceholder = siqAlertDialogContentPlaceholder;
        this.siqNegativeButton = siqNegativeButton;
        this.siqPositiveButton = siqPositiveButton;
        this.siqSubTitleTextView = siqSubTitleTextView;
        this.siqTitleTextView = siqTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater ignores the root's layout_ attributes and attaches
     * nothing.
     */
    @NonNull
    public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parentLayout,
                                                boolean attachToParent) {
        // Passing the parent with attach false keeps the return value as the inflated
        // ConstraintLayout, which bind needs as its root. Attaching happens afterwards via
        // addView, and only with a non-null parentLayout.
        View root = inflater.inflate(R.layout.siq_alert_dialog, parentLayout, false);
        if (attachToParent) {
            parentLayout.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqAlertDialogBinding bind(@NonNull View rootView) {
        // Children are resolved in a fixed order and bind stops at the first absent ID, so only
        // that ID appears in the exception message.
        int id = R.id.siq_alert_dialog_content_placeholder;
        Placeholder siqAlertDialogContentPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (siqAlertDialogContentPlaceholder == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_negative_button;
        MobilistenTextView siqNegativeButton = ViewBindings.findChildViewById(rootView, id);
        if (siqNegativeButton == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_positive_button;
        MobilistenTextView siqPositiveButton = ViewBindings.findChildViewById(rootView, id);
        if (siqPositiveButton == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_sub_title_text_view;
        MobilistenTextView siqSubTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (siqSubTitleTextView == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_title_text_view;
        MobilistenTextView siqTitleTextView = ViewBindings.findChildViewById(rootView, id);
        if (siqTitleTextView == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // No field here is the root itself. The root is cast only at construction, so a root that
        // is not a ConstraintLayout throws ClassCastException after all five lookups succeed.
        return new SiqAlertDialogBinding((ConstraintLayout) rootView, siqAlertDialogContentPlaceholder,
                siqNegativeButton, siqPositiveButton, siqSubTitleTextView, siqTitleTextView);
    }
}
