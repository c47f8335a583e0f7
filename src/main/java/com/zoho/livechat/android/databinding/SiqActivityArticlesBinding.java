/*
 * Binds the siq_activity_articles layout to typed view fields. inflate turns the layout resource
 * into a view tree and hands it to bind. bind finds each required child by ID, fails fast with a
 * NullPointerException naming the missing resource, and passes the views to the private
 * constructor. Callers then use getRoot as the screen content and the public fields to reach the
 * toolbar, frame container, progress indicator and separator.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.R;

public final class SiqActivityArticlesBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which is what the ViewBinding contract
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind casts the root itself into this field, so it refers to the same
     * view that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final FrameLayout siqArticlesFramelayout;

    @NonNull
    public final MaterialToolbar siqArticlesToolbar;

    @NonNull
    public final AppBarLayout siqChatAppBarLayout;

    @NonNull
    public final CircularProgressIndicator siqChatProgress;

    @NonNull
    public final View siqToolbarSeparator;

    private SiqActivityArticlesBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout parentLayout,
                                       @NonNull FrameLayout siqArticlesFramelayout, @NonNull MaterialToolbar siqArticlesToolbar,
                                       @NonNull AppBarLayout siqChatAppBarLayout, @NonNull CircularProgressIndicator siqChatProgress,
                                       @NonNull View siqToolbarSeparator) {
        this.rootView = rootView;
        this.parentLayout = parentLayout;
        this.siqArticlesFramelayout = siqArticlesFramelayout;
        this.siqArticlesToolbar = siqArticlesToolbar;
        this.siqChatAppBarLayout = siqChatAppBarLayout;
        this.siqChatProgress = siqChatProgress;
        this.siqToolbarSeparator = siqToolbarSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflater ignores the root's layout_ attributes and nothing is
     * attached.
     */
    @NonNull
    public static SiqActivityArticlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqActivityArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parentLayout, boolean attachToParent) {
        // The parent is passed so the root's layout params can be resolved against it, but attach
        // is always false here. With attach true the inflater would return the parent, not the
        // inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.siq_activity_articles, parentLayout, false);
        // When attachToParent is true, parentLayout must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parentLayout.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqActivityArticlesBinding bind(@NonNull View rootView) {
        // findChildViewById searches only the root's descendants, so the root is taken by cast
        // instead. A root that is not a ConstraintLayout throws ClassCastException here, before
        // any child lookup.
        ConstraintLayout parentLayout = (ConstraintLayout) rootView;

        int id = R.id.siq_articles_framelayout;
        // The found view is cast to the declared type on assignment, so another view class under
        // this ID throws ClassCastException. A missing view reaches the throw below, whose message
        // carries the full resource name in package:id/siq_articles_framelayout form.
        FrameLayout siqArticlesFramelayout = ViewBindings.findChildViewById(rootView, id);
        if (siqArticlesFramelayout == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // Lookups run in a fixed order and stop at the first missing view, so the exception
        // reports only that one ID even if later ones are also absent.
        id = R.id.siq_articles_toolbar;
        MaterialToolbar siqArticlesToolbar = ViewBindings.findChildViewById(rootView, id);
        if (siqArticlesToolbar == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_chat_app_bar_layout;
        AppBarLayout siqChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (siqChatAppBarLayout == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_chat_progress;
        CircularProgressIndicator siqChatProgress = ViewBindings.findChildViewById(rootView, id);
        if (siqChatProgress == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_toolbar_separator;
        View siqToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
        if (siqToolbarSeparator == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // The root appears twice here, once as the private root and once as parentLayout.
        return new SiqActivityArticlesBinding((ConstraintLayout) rootView, parentLayout, siqArticlesFramelayout,
                siqArticlesToolbar, siqChatAppBarLayout, siqChatProgress, siqToolbarSeparator);
    }
}
