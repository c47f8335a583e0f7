/*
 * Gives typed access to the views of the item_edit_reply_bubble layout. inflate builds the view
 * tree and passes it to bind, which looks up eight required children by ID and takes the
 * ConstraintLayout root itself as layoutEditReply, so that field and getRoot refer to one view.
 * The constructor is private, and bind throws a NullPointerException naming the first missing ID,
 * so a returned binding never holds null fields.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class ItemEditReplyBubbleBinding implements ViewBinding {
    /**
     * A ConstraintLayout Barrier is a virtual helper placed at the edge of the views it
     * references; it is found by ID like any other child.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View bottomSpacer;

    @NonNull
    public final ImageView editOrReplyAttachmentTypeImage;

    @NonNull
    public final ImageView editOrReplyClose;

    @NonNull
    public final ImageView editOrReplyImagePreview;

    @NonNull
    public final MobilistenTextView editOrReplyMessageSubText;

    @NonNull
    public final MobilistenTextView editOrReplyTitleText;

    /**
     * Same object as the root view; bind assigns it without a lookup.
     */
    @NonNull
    public final ConstraintLayout layoutEditReply;

    @NonNull
    public final View verticalBar;

    /**
     * bind casts the given view to ConstraintLayout, so a root of another type throws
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
    public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view is detached and the root's XML layout params are dropped.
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
    public static ItemEditReplyBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; parent, if any, only supplies
        // layout params.
        View root = inflater.inflate(R.layout.item_edit_reply_bubble, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    private ItemEditReplyBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull View bottomSpacer, @NonNull ImageView editOrReplyAttachmentTypeImage,
            @NonNull ImageView editOrReplyClose, @NonNull ImageView editOrReplyImagePreview,
            @NonNull MobilistenTextView editOrReplyMessageSubText, @NonNull MobilistenTextView editOrReplyTitleText,
            @NonNull ConstraintLayout layoutEditReply, @NonNull View verticalBar) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bottomSpacer = bottomSpacer;
        this.editOrReplyAttachmentTypeImage = editOrReplyAttachmentTypeImage;
        this.editOrReplyClose = editOrReplyClose;
        this.editOrReplyImagePreview = editOrReplyImagePreview;
        this.editOrReplyMessageSubText = editOrReplyMessageSubText;
        this.editOrReplyTitleText = editOrReplyTitleText;
        this.layoutEditReply = layoutEditReply;
        this.verticalBar = verticalBar;
    }

    @NonNull
    public static ItemEditReplyBubbleBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so after a break the code below can name the view that
        // was absent.
        int id;
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                // Exits the labeled block at the first missing view; the lookups after it are
                // skipped.
                break missingId;
            }

            id = R.id.bottom_spacer;
            // bottom_spacer and vertical_bar are typed as plain View, so any view class with those
            // IDs passes.
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            id = R.id.edit_or_reply_attachment_type_image;
            ImageView editOrReplyAttachmentTypeImage = ViewBindings.findChildViewById(rootView, id);
            if (editOrReplyAttachmentTypeImage == null) {
                break missingId;
            }

            id = R.id.edit_or_reply_close;
            ImageView editOrReplyClose = ViewBindings.findChildViewById(rootView, id);
            if (editOrReplyClose == null) {
                break missingId;
            }

            id = R.id.edit_or_reply_image_preview;
            ImageView editOrReplyImagePreview = ViewBindings.findChildViewById(rootView, id);
            if (editOrReplyImagePreview == null) {
                break missingId;
            }

            id = R.id.edit_or_reply_message_sub_text;
            MobilistenTextView editOrReplyMessageSubText = ViewBindings.findChildViewById(rootView, id);
            if (editOrReplyMessageSubText == null) {
                break missingId;
            }

            id = R.id.edit_or_reply_title_text;
            MobilistenTextView editOrReplyTitleText = ViewBindings.findChildViewById(rootView, id);
            if (editOrReplyTitleText == null) {
                break missingId;
            }

            // No lookup, so this step can't fail and id still holds edit_or_reply_title_text's
            // value until vertical_bar is assigned.
            ConstraintLayout layoutEditReply = (ConstraintLayout) rootView;

            id = R.id.vertical_bar;
            View verticalBar = ViewBindings.findChildViewById(rootView, id);
            if (verticalBar == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root is passed as both rootView and
            // layoutEditReply.
            return new ItemEditReplyBubbleBinding((ConstraintLayout) rootView, barrier, bottomSpacer,
                    editOrReplyAttachmentTypeImage, editOrReplyClose, editOrReplyImagePreview,
                    editOrReplyMessageSubText, editOrReplyTitleText, layoutEditReply, verticalBar);
        }
        // getResourceName gives a package:type/name string, so a missing close button reports its
        // full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
