/*
 * Binds the siq_activty_viewbotcardimage layout to typed fields. The layout's FrameLayout root
 * holds a Toolbar, a ZoomableImageView and a status-bar view. inflate produces the tree and calls
 * bind. bind finds the three children by ID, throws a NullPointerException naming the first one
 * missing, and then uses the root itself as viewBotImagesParentLayout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

public final class SiqActivtyViewbotcardimageBinding implements ViewBinding {
    /**
     * Same object as viewBotImagesParentLayout, since bind passes the root for both; getRoot
     * returns it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar botcardimageviewtoolbar;

    @NonNull
    public final ZoomableImageView botcardimageviewzoom;

    @NonNull
    public final View siqImageViewerStatusBarView;

    @NonNull
    public final FrameLayout viewBotImagesParentLayout;

    private SiqActivtyViewbotcardimageBinding(@NonNull FrameLayout rootView,
                                              @NonNull Toolbar botcardimageviewtoolbar,
                                              @NonNull ZoomableImageView botcardimageviewzoom,
                                              @NonNull View siqImageViewerStatusBarView,
                                              @NonNull FrameLayout viewBotImagesParentLayout) {
        this.rootView = rootView;
        this.botcardimageviewtoolbar = botcardimageviewtoolbar;
        this.botcardimageviewzoom = botcardimageviewzoom;
        this.siqImageViewerStatusBarView = siqImageViewerStatusBarView;
        this.viewBotImagesParentLayout = viewBotImagesParentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parentLayout only supplies layout params during inflation. The result is added to it only
     * when attachToParent is true, which then requires parentLayout to be non-null.
     */
    @NonNull
    public static SiqActivtyViewbotcardimageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parentLayout, boolean attachToParent) {
        View root = inflater.inflate(R.layout.siq_activty_viewbotcardimage, parentLayout, false);
        if (attachToParent) {
            parentLayout.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqActivtyViewbotcardimageBinding bind(@NonNull View rootView) {
        // Lookups follow the ID names, and bind stops at the first absent ID.
        int id = R.id.botcardimageviewtoolbar;
        Toolbar botcardimageviewtoolbar = ViewBindings.findChildViewById(rootView, id);
        if (botcardimageviewtoolbar == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.botcardimageviewzoom;
        // ZoomableImageView is a project class, so a view of any other class under this ID makes
        // this assignment throw ClassCastException.
        ZoomableImageView botcardimageviewzoom = ViewBindings.findChildViewById(rootView, id);
        if (botcardimageviewzoom == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_image_viewer_status_bar_view;
        View siqImageViewerStatusBarView = ViewBindings.findChildViewById(rootView, id);
        if (siqImageViewerStatusBarView == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // The root is cast only here, after every child lookup has passed, so a missing child is
        // reported even when the root is not a FrameLayout.
        FrameLayout parentLayout = (FrameLayout) rootView;

        return new SiqActivtyViewbotcardimageBinding((FrameLayout) rootView, botcardimageviewtoolbar,
                botcardimageviewzoom, siqImageViewerStatusBarView, parentLayout);
    }
}
