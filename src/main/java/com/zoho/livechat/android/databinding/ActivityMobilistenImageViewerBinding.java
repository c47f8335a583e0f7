/*
 * Gives typed access to the views of the activity_mobilisten_image_viewer layout. inflate builds
 * the view tree and hands it to bind, which looks up four required children by ID and stores them
 * with the CoordinatorLayout root. The constructor is private, so every instance passes through
 * bind. A missing child makes bind throw, so the fields of a returned binding are never null.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.ImagePager;

public final class ActivityMobilistenImageViewerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView imageViewSharedElementTransition;

    @NonNull
    public final Toolbar siqChatimagesviewToolbar;

    @NonNull
    public final ImagePager siqImagepager;

    @NonNull
    public final View siqStatusBarView;

    /**
     * bind casts the passed view to CoordinatorLayout, so a layout whose root has another type
     * fails with ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Inflate a new binding without a parent ViewGroup.
     *
     * @param inflater The LayoutInflater to use when inflating the binding.
     */
    @NonNull
    public static ActivityMobilistenImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is detached and gets no parent-based layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new binding from the given parent ViewGroup.  Optionally automatically attach
     * the result to the parent ViewGroup.
     *
     * @param inflater The LayoutInflater to use when inflating the binding.
     * @param parent The parent view that this binding should be attached to.
     * @param attachToParent Whether the binding should be attached to the parent view.
     */
    @NonNull
    public static ActivityMobilistenImageViewerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so the layout root itself comes back; parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_mobilisten_image_viewer, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityMobilistenImageViewerBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatImageView imageViewSharedElementTransition,
            @NonNull Toolbar siqChatimagesviewToolbar, @NonNull ImagePager siqImagepager,
            @NonNull View siqStatusBarView) {
        this.rootView = rootView;
        this.imageViewSharedElementTransition = imageViewSharedElementTransition;
        this.siqChatimagesviewToolbar = siqChatimagesviewToolbar;
        this.siqImagepager = siqImagepager;
        this.siqStatusBarView = siqStatusBarView;
    }

    @NonNull
    public static ActivityMobilistenImageViewerBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break the code below the block can
        // name the view that was missing.
        int id;
        missingId: {
            id = R.id.image_view_shared_element_transition;
            AppCompatImageView imageViewSharedElementTransition = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSharedElementTransition == null) {
                // Breaking out skips the remaining lookups and falls through to the exception.
                break missingId;
            }

            id = R.id.siq_chatimagesview_toolbar;
            Toolbar siqChatimagesviewToolbar = ViewBindings.findChildViewById(rootView, id);
            if (siqChatimagesviewToolbar == null) {
                break missingId;
            }

            id = R.id.siq_imagepager;
            ImagePager siqImagepager = ViewBindings.findChildViewById(rootView, id);
            if (siqImagepager == null) {
                break missingId;
            }

            id = R.id.siq_status_bar_view;
            // siq_status_bar_view is fetched as a plain View, so any view type with that ID
            // passes.
            View siqStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (siqStatusBarView == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed.
            return new ActivityMobilistenImageViewerBinding((CoordinatorLayout) rootView,
                    imageViewSharedElementTransition, siqChatimagesviewToolbar, siqImagepager,
                    siqStatusBarView);
        }
        // getResourceName turns the int ID into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
