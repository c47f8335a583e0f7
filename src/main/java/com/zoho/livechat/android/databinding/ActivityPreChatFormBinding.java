/*
 * Gives typed access to the views of the activity_pre_chat_form layout. inflate builds the tree
 * and passes it to bind, which looks up three required children by ID and takes the
 * ConstraintLayout root itself as siqPreChatFormsMain, so that field and getRoot return the same
 * view. The constructor is private, and a missing child makes bind throw a NullPointerException
 * naming its resource.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.livechat.android.R;

public final class ActivityPreChatFormBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    @NonNull
    public final AppBarLayout siqPreChatAppBarLayout;

    @NonNull
    public final ConstraintLayout siqPreChatFormsMain;

    @NonNull
    public final MaterialToolbar siqPreChatFormsToolbar;

    /**
     * Same object as siqPreChatFormsMain; bind casts the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflate a new binding without a parent ViewGroup.
     *
     * @param inflater The LayoutInflater to use when inflating the binding.
     */
    @NonNull
    public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the result is detached and the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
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
    public static ActivityPreChatFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root is returned; parent only lends layout params.
        View root = inflater.inflate(R.layout.activity_pre_chat_form, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityPreChatFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull AppBarLayout siqPreChatAppBarLayout, @NonNull ConstraintLayout siqPreChatFormsMain,
            @NonNull MaterialToolbar siqPreChatFormsToolbar) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
        this.siqPreChatAppBarLayout = siqPreChatAppBarLayout;
        this.siqPreChatFormsMain = siqPreChatFormsMain;
        this.siqPreChatFormsToolbar = siqPreChatFormsToolbar;
    }

    @NonNull
    public static ActivityPreChatFormBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so after a break the exception can name the missing view.
        int id;
        missingId: {
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                // Exits the labeled block early; id still holds this lookup's ID.
                break missingId;
            }

            id = R.id.siq_pre_chat_app_bar_layout;
            AppBarLayout siqPreChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (siqPreChatAppBarLayout == null) {
                break missingId;
            }

            // No lookup: this field is the root view itself, so this step cannot fail and id keeps
            // the previous ID.
            ConstraintLayout siqPreChatFormsMain = (ConstraintLayout) rootView;

            id = R.id.siq_pre_chat_forms_toolbar;
            MaterialToolbar siqPreChatFormsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (siqPreChatFormsToolbar == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed; the root is passed twice, once as
            // rootView and once as siqPreChatFormsMain.
            return new ActivityPreChatFormBinding((ConstraintLayout) rootView,
                    fragmentContainerView, siqPreChatAppBarLayout, siqPreChatFormsMain,
                    siqPreChatFormsToolbar);
        }
        // getResourceName turns the numeric ID into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
