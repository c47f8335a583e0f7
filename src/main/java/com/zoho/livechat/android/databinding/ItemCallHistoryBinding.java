/*
 * Gives typed access to the views of the item_call_history layout. inflate builds the view tree
 * and passes it to bind, which looks up eleven required children by ID and takes the
 * ConstraintLayout root itself as siqCallItemParent, so that field and getRoot refer to one view.
 * The constructor is private, so each instance comes from bind, and any missing child makes bind
 * throw a NullPointerException naming the first absent ID; the fields of a returned binding are
 * therefore never null.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemCallHistoryBinding implements ViewBinding {
    @NonNull
    public final ImageView siqCalendarIcon;

    @NonNull
    public final MobilistenTextView siqCallDateAndTime;

    @NonNull
    public final MobilistenTextView siqCallDepartmentName;

    @NonNull
    public final View siqCallDivider;

    /**
     * A ConstraintLayout Group is a helper whose visibility is applied to the views it references,
     * not a container that holds them.
     */
    @NonNull
    public final Group siqCallExpandableViewsGroup;

    /**
     * Not a child: bind assigns the root view itself, so this is the same object as getRoot().
     */
    @NonNull
    public final ConstraintLayout siqCallItemParent;

    @NonNull
    public final ImageView siqCallStatus;

    @NonNull
    public final MobilistenTextView siqCallSubTitleContent;

    @NonNull
    public final MobilistenTextView siqCallTitleContent;

    @NonNull
    public final ImageView siqDepartmentIcon;

    @NonNull
    public final MobilistenTextView siqLastModifiedTime;

    @NonNull
    public final ImageView siqUserDp;

    /**
     * bind casts the given view to ConstraintLayout; a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Inflate a new binding without a parent ViewGroup.
     *
     * @param inflater The LayoutInflater to use when inflating the binding.
     */
    @NonNull
    public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the view detached and drops the root's XML layout params.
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
    public static ItemCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout's own root is returned; parent, when present, only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_call_history, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemCallHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView siqCalendarIcon,
            @NonNull MobilistenTextView siqCallDateAndTime, @NonNull MobilistenTextView siqCallDepartmentName,
            @NonNull View siqCallDivider, @NonNull Group siqCallExpandableViewsGroup,
            @NonNull ConstraintLayout siqCallItemParent, @NonNull ImageView siqCallStatus,
            @NonNull MobilistenTextView siqCallSubTitleContent, @NonNull MobilistenTextView siqCallTitleContent,
            @NonNull ImageView siqDepartmentIcon, @NonNull MobilistenTextView siqLastModifiedTime,
            @NonNull ImageView siqUserDp) {
        this.rootView = rootView;
        this.siqCalendarIcon = siqCalendarIcon;
        this.siqCallDateAndTime = siqCallDateAndTime;
        this.siqCallDepartmentName = siqCallDepartmentName;
        this.siqCallDivider = siqCallDivider;
        this.siqCallExpandableViewsGroup = siqCallExpandableViewsGroup;
        this.siqCallItemParent = siqCallItemParent;
        this.siqCallStatus = siqCallStatus;
        this.siqCallSubTitleContent = siqCallSubTitleContent;
        this.siqCallTitleContent = siqCallTitleContent;
        this.siqDepartmentIcon = siqDepartmentIcon;
        this.siqLastModifiedTime = siqLastModifiedTime;
        this.siqUserDp = siqUserDp;
    }

    @NonNull
    public static ItemCallHistoryBinding bind(@NonNull View rootView) {
        // id records the lookup in progress; after a break the code below the block uses it to
        // name the missing view.
        int id;
        missingId: {
            id = R.id.siq_calendar_icon;
            ImageView siqCalendarIcon = ViewBindings.findChildViewById(rootView, id);
            if (siqCalendarIcon == null) {
                // Leaves the labeled block, skipping later lookups; a missing calendar icon
                // reports siq_calendar_icon.
                break missingId;
            }

            id = R.id.siq_call_date_and_time;
            // findChildViewById is generic, so a view with this ID but another class fails with
            // ClassCastException at this assignment.
            MobilistenTextView siqCallDateAndTime = ViewBindings.findChildViewById(rootView, id);
            if (siqCallDateAndTime == null) {
                break missingId;
            }

            id = R.id.siq_call_department_name;
            MobilistenTextView siqCallDepartmentName = ViewBindings.findChildViewById(rootView, id);
            if (siqCallDepartmentName == null) {
                break missingId;
            }

            id = R.id.siq_call_divider;
            // siq_call_divider is typed as a plain View, so any view class with that ID is
            // accepted.
            View siqCallDivider = ViewBindings.findChildViewById(rootView, id);
            if (siqCallDivider == null) {
                break missingId;
            }

            // The Group is found by ID like any child view, so it must be in the inflated tree.
            id = R.id.siq_call_expandable_views_group;
            Group siqCallExpandableViewsGroup = ViewBindings.findChildViewById(rootView, id);
            if (siqCallExpandableViewsGroup == null) {
                break missingId;
            }

            // No lookup here: the root is reused, so this step can't fail and id keeps
            // siq_call_expandable_views_group's value until the next assignment.
            ConstraintLayout siqCallItemParent = (ConstraintLayout) rootView;

            id = R.id.siq_call_status;
            ImageView siqCallStatus = ViewBindings.findChildViewById(rootView, id);
            if (siqCallStatus == null) {
                break missingId;
            }

            id = R.id.siq_call_sub_title_content;
            MobilistenTextView siqCallSubTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (siqCallSubTitleContent == null) {
                break missingId;
            }

            id = R.id.siq_call_title_content;
            MobilistenTextView siqCallTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (siqCallTitleContent == null) {
                break missingId;
            }

            id = R.id.siq_department_icon;
            ImageView siqDepartmentIcon = ViewBindings.findChildViewById(rootView, id);
            if (siqDepartmentIcon == null) {
                break missingId;
            }

            id = R.id.siq_last_modified_time;
            MobilistenTextView siqLastModifiedTime = ViewBindings.findChildViewById(rootView, id);
            if (siqLastModifiedTime == null) {
                break missingId;
            }

            id = R.id.siq_user_dp;
            ImageView siqUserDp = ViewBindings.findChildViewById(rootView, id);
            // Last check; its failure reports siq_user_dp.
            if (siqUserDp == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root is passed twice, as rootView
            // and as siqCallItemParent.
            return new ItemCallHistoryBinding((ConstraintLayout) rootView, siqCalendarIcon,
                    siqCallDateAndTime, siqCallDepartmentName, siqCallDivider,
                    siqCallExpandableViewsGroup, siqCallItemParent, siqCallStatus,
                    siqCallSubTitleContent, siqCallTitleContent, siqDepartmentIcon,
                    siqLastModifiedTime, siqUserDp);
        }
        // getResourceName turns the int ID into a package:type/name string, which the
        // NullPointerException carries in its message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
