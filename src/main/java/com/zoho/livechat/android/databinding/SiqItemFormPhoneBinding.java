/*
 * Binds the visitor phone form item, a RelativeLayout root containing a TextInputEditText for the
 * phone number and its TextInputLayout. inflate creates the tree and calls bind; bind takes the
 * root by cast, finds both children by ID and only then constructs the binding. A missing child
 * makes bind throw with that child's resource name. siqFormPhone and the root returned by getRoot
 * are one object.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.R;

public final class SiqItemFormPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormPhone;

  @NonNull
  public final TextInputEditText siqInputVisitorPhone;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormPhone, @NonNull TextInputEditText siqInputVisitorPhone,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormPhone = siqFormPhone;
    this.siqInputVisitorPhone = siqInputVisitorPhone;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root has no parent layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the item root is returned; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.siq_item_form_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The cast runs before the lookups, so a wrong root type surfaces as ClassCastException
      // instead of a missing-ID error.
      RelativeLayout siqFormPhone = (RelativeLayout) rootView;

      id = R.id.siq_input_visitor_phone;
      // The phone field is checked first, so its ID is reported if both children are absent.
      TextInputEditText siqInputVisitorPhone = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorPhone == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormPhoneBinding((RelativeLayout) rootView, siqFormPhone,
          siqInputVisitorPhone, textInputLayout);
    }
    // id is the ID whose lookup failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
