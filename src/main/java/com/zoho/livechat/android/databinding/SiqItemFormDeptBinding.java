/*
 * Binds the department form item, whose RelativeLayout root holds a Material auto-complete field
 * and the TextInputLayout that wraps it. Either inflate overload produces the tree and hands it to
 * bind, which casts the root, finds the two children by ID and constructs the binding. If either
 * child is missing, bind throws naming the first absent ID. getRoot and siqFormDept return the
 * same RelativeLayout.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.R;

public final class SiqItemFormDeptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormDept;

  @NonNull
  public final MaterialAutoCompleteTextView siqInputDepartmentName;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormDeptBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormDept,
      @NonNull MaterialAutoCompleteTextView siqInputDepartmentName,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormDept = siqFormDept;
    this.siqInputDepartmentName = siqInputDepartmentName;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the item root and bind receives the
    // right tree.
    View root = inflater.inflate(R.layout.siq_item_form_dept, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormDeptBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-ID check runs.
      RelativeLayout siqFormDept = (RelativeLayout) rootView;

      id = R.id.siq_input_department_name;
      MaterialAutoCompleteTextView siqInputDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (siqInputDepartmentName == null) {
        break missingId;
      }

      // Other form items in this package use the same text_input_layout ID name, but each search
      // is limited to its own root, so they do not collide.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormDeptBinding((RelativeLayout) rootView, siqFormDept,
          siqInputDepartmentName, textInputLayout);
    }
    // Turns the ID that failed into its resource name so the exception says which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
