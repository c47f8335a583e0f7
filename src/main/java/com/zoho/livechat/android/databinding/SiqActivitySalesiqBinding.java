/*
 * Binds the siq_activity_salesiq layout, whose root is a CoordinatorLayout, to fifteen public view
 * fields plus the private root. inflate produces the tree and always forwards the inflated root to
 * bind. bind resolves fourteen children by ID one after another and fails with a
 * NullPointerException naming the first absent ID. It takes the remaining field,
 * coordinatorLayout, from the root itself. The private constructor only stores what bind found, so
 * every field refers into the same inflated tree.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.ui.customviews.CustomViewPager;

public final class SiqActivitySalesiqBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores this same root object in coordinatorLayout as well.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout childLayout;

    /**
     * Not found by ID: it is the root itself, cast in bind, because the ID search covers only
     * descendants.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppBarLayout siqAppBarLayout;

    @NonNull
    public final View siqBottomNavigationSeparator;

    @NonNull
    public final View siqBottomTabSeparator;

    @NonNull
    public final ProgressBar siqConversationsProgressBar;

    @NonNull
    public final View siqConversationsScrimView;

    @NonNull
    public final MobilistenToggleFAB siqFabContainer;

    @NonNull
    public final FragmentContainerView siqFragmentContainerView;

    @NonNull
    public final MaterialToolbar siqLiveChatToolbar;

    @NonNull
    public final TextView siqOfflineMessage;

    @NonNull
    public final TabLayout siqTabview;

    @NonNull
    public final View siqToolbarSeparator;

    /**
     * A Barrier is a ConstraintLayout helper view, yet it is looked up like any other child and
     * must exist in the layout for bind to succeed.
     */
    @NonNull
    public final Barrier siqTopBarrier;

    /**
     * CustomViewPager and MobilistenToggleFAB are project view classes. The layout must declare
     * these types, or subclasses, under their IDs, or the assignment in bind fails with
     * ClassCastException.
     */
    @NonNull
    public final CustomViewPager siqViewpager;

    private SiqActivitySalesiqBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout childLayout,
                                      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout siqAppBarLayout,
                                      @NonNull View siqBottomNavigationSeparator, @NonNull View siqBottomTabSeparator,
                                      @NonNull ProgressBar siqConversationsProgressBar,
                                      @NonNull View siqConversationsScrimView,
                                      @NonNull MobilistenToggleFAB siqFabContainer,
                                      @NonNull FragmentContainerView siqFragmentContainerView,
                                      @NonNull MaterialToolbar siqLiveChatToolbar, @NonNull TextView siqOfflineMessage,
                                      @NonNull TabLayout siqTabview, @NonNull View siqToolbarSeparator,
                                      @NonNull Barrier siqTopBarrier, @NonNull CustomViewPager siqViewpager) {
        this.rootView = rootView;
        this.childLayout = childLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.siqAppBarLayout = siqAppBarLayout;
        this.siqBottomNavigationSeparator = siqBottomNavigationSeparator;
        this.siqBottomTabSeparator = siqBottomTabSeparator;
        this.siqConversationsProgressBar = siqConversationsProgressBar;
        this.siqConversationsScrimView = siqConversationsScrimView;
        this.siqFabContainer = siqFabContainer;
        this.siqFragmentContainerView = siqFragmentContainerView;
        this.siqLiveChatToolbar = siqLiveChatToolbar;
        this.siqOfflineMessage = siqOfflineMessage;
        this.siqTabview = siqTabview;
        this.siqToolbarSeparator = siqToolbarSeparator;
        this.siqTopBarrier = siqTopBarrier;
        this.siqViewpager = siqViewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are ignored.
     */
    @NonNull
    public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqActivitySalesiqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parentLayout,
                                                    boolean attachToParent) {
        // Attach stays false so the call returns the inflated CoordinatorLayout rather than the
        // parent. When attachToParent is true, the root is added afterwards, which needs a
        // non-null parentLayout.
        View root = inflater.inflate(R.layout.siq_activity_salesiq, parentLayout, false);
        if (attachToParent) {
            parentLayout.addView(root);
        }
        // bind receives the new root whether or not it was attached, so getRoot on the result is
        // that root, never parentLayout.
        return bind(root);
    }

    @NonNull
    public static SiqActivitySalesiqBinding bind(@NonNull View rootView) {
        // The lookup sequence follows the ID names. The first missing ID ends bind with a
        // NullPointerException whose message is the resource name from getResourceName.
        int id = R.id.child_layout;
        ConstraintLayout childLayout = ViewBindings.findChildViewById(rootView, id);
        if (childLayout == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // This cast comes after the first lookup, so a missing child_layout is reported before a
        // wrong root type. A root that is not a CoordinatorLayout throws ClassCastException here.
        CoordinatorLayout parentLayout = (CoordinatorLayout) rootView;

        id = R.id.siq_app_bar_layout;
        AppBarLayout siqAppBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (siqAppBarLayout == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // Both separators, like the scrim and toolbar separator, are typed as plain View, so any
        // view class under these IDs is accepted.
        id = R.id.siq_bottom_navigation_separator;
        View siqBottomNavigationSeparator = ViewBindings.findChildViewById(rootView, id);
        if (siqBottomNavigationSeparator == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_bottom_tab_separator;
        View siqBottomTabSeparator = ViewBindings.findChildViewById(rootView, id);
        if (siqBottomTabSeparator == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_conversations_progress_bar;
        ProgressBar siqConversationsProgressBar = ViewBindings.findChildViewById(rootView, id);
        if (siqConversationsProgressBar == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_conversations_scrim_view;
        View siqConversationsScrimView = ViewBindings.findChildViewById(rootView, id);
        if (siqConversationsScrimView == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // findChildViewById returns the view without a type check, and assigning it to this type
        // casts it. A different class under the ID therefore throws ClassCastException rather than
        // reaching the null branch.
        id = R.id.siq_fab_container;
        MobilistenToggleFAB siqFabContainer = ViewBindings.findChildViewById(rootView, id);
        if (siqFabContainer == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_fragment_container_view;
        FragmentContainerView siqFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
        if (siqFragmentContainerView == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_live_chat_toolbar;
        MaterialToolbar siqLiveChatToolbar = ViewBindings.findChildViewById(rootView, id);
        if (siqLiveChatToolbar == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_offline_message;
        TextView siqOfflineMessage = ViewBindings.findChildViewById(rootView, id);
        if (siqOfflineMessage == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_tabview;
        TabLayout siqTabview = ViewBindings.findChildViewById(rootView, id);
        if (siqTabview == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_toolbar_separator;
        View siqToolbarSeparator = ViewBindings.findChildViewById(rootView, id);
        if (siqToolbarSeparator == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_top_barrier;
        Barrier siqTopBarrier = ViewBindings.findChildViewById(rootView, id);
        if (siqTopBarrier == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_viewpager;
        CustomViewPager siqViewpager = ViewBindings.findChildViewById(rootView, id);
        if (siqViewpager == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // Argument order must match the constructor: the root, then childLayout, then the root
        // again as coordinatorLayout, then the rest in lookup order. Swapping two of the four
        // View-typed arguments (the three separators and the scrim) would still compile but store
        // the wrong views.
        return new SiqActivitySalesiqBinding((CoordinatorLayout) rootView, childLayout, parentLayout, siqAppBarLayout,
                siqBottomNavigationSeparator, siqBottomTabSeparator, siqConversationsProgressBar,
                siqConversationsScrimView, siqFabContainer, siqFragmentContainerView, siqLiveChatToolbar,
                siqOfflineMessage, siqTabview, siqToolbarSeparator, siqTopBarrier, siqViewpager);
    }
}
