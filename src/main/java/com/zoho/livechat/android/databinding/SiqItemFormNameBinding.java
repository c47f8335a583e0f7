/*
 * Binds the visitor name form item: a RelativeLayout root, a TextInputEditText for the name and
 * the TextInputLayout that wraps it. Both inflate overloads route through bind, which casts the
 * root, finds the two children by ID and builds the binding only when both exist. When one is
 * absent, it throws naming that ID. getRoot and siqFormName return the same object.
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

public final class SiqItemFormNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormName;

  @NonNull
  public final TextInputEditText siqInputVisitorName;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormNameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormName, @NonNull TextInputEditText siqInputVisitorName,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormName = siqFormName;
    this.siqInputVisitorName = siqInputVisitorName;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept from the inflater so the returned View is the item root; attaching,
    // if requested, happens below.
    View root = inflater.inflate(R.layout.siq_item_form_name, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Taken by cast and never missing; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout siqFormName = (RelativeLayout) rootView;

      id = R.id.siq_input_visitor_name;
      TextInputEditText siqInputVisitorName = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorName == null) {
        break missingId;
      }

      // text_input_layout is resolved within this root only, so the same ID name used by other
      // form items does not matter here.
      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormNameBinding((RelativeLayout) rootView, siqFormName, siqInputVisitorName,
          textInputLayout);
    }
    // The exception text carries the resource name of the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
