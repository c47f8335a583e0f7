/*
 * Binds the siq_bottomsheet_dialog_dept layout, a LinearLayout root with a dragger view and a
 * RecyclerView, to typed fields. inflate produces the tree and passes it to bind. bind looks up
 * both children by ID and throws a NullPointerException naming the first one missing.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;

public final class SiqBottomsheetDialogDeptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so any view class under this ID is accepted.
     */
    @NonNull
    public final View dragger;

    /**
     * The layout must declare a RecyclerView or subclass under this ID, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final RecyclerView siqDeptBottomsheet;

    private SiqBottomsheetDialogDeptBinding(@NonNull LinearLayout rootView, @NonNull View dragger,
                                            @NonNull RecyclerView siqDeptBottomsheet) {
        this.rootView = rootView;
        this.dragger = dragger;
        this.siqDeptBottomsheet = siqDeptBottomsheet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SiqBottomsheetDialogDeptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SiqBottomsheetDialogDeptBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parentLayout, boolean attachToParent) {
        // Attach is false so the inflater returns the LinearLayout itself. With attachToParent
        // true, addView adds it and requires a non-null parentLayout.
        View root = inflater.inflate(R.layout.siq_bottomsheet_dialog_dept, parentLayout, false);
        if (attachToParent) {
            parentLayout.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SiqBottomsheetDialogDeptBinding bind(@NonNull View rootView) {
        int id = R.id.dragger;
        View dragger = ViewBindings.findChildViewById(rootView, id);
        if (dragger == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        id = R.id.siq_dept_bottomsheet;
        RecyclerView siqDeptBottomsheet = ViewBindings.findChildViewById(rootView, id);
        if (siqDeptBottomsheet == null) {
            String _id = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(_id));
        }

        // The root cast happens last, so a root that is not a LinearLayout throws
        // ClassCastException only after both lookups pass.
        return new SiqBottomsheetDialogDeptBinding((LinearLayout) rootView, dragger, siqDeptBottomsheet);
    }
}
