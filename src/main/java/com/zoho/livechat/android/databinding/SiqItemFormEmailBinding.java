/*
 * Binds the visitor email form item: a RelativeLayout root containing a TextInputEditText and its
 * TextInputLayout. The inflate overloads create the tree and pass it to bind, which takes the root
 * by cast and the two children by ID lookup before calling the private constructor. A missing
 * child ends in an exception naming its ID. siqFormEmail is the same object as the private root
 * returned by getRoot.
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

public final class SiqItemFormEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormEmail;

  @NonNull
  public final TextInputEditText siqInputVisitorEmail;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout siqFormEmail, @NonNull TextInputEditText siqInputVisitorEmail,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormEmail = siqFormEmail;
    this.siqInputVisitorEmail = siqInputVisitorEmail;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the returned root is not in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned View the item root; a non-null parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.siq_item_form_email, parent, false);
    if (attachToParent) {
      // attachToParent true demands a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Cast, not looked up, so this step cannot hit the missing-ID path; a non-RelativeLayout
      // root throws ClassCastException.
      RelativeLayout siqFormEmail = (RelativeLayout) rootView;

      id = R.id.siq_input_visitor_email;
      // The edit text is looked up before the layout, so if both are missing its ID is reported.
      TextInputEditText siqInputVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (siqInputVisitorEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormEmailBinding((RelativeLayout) rootView, siqFormEmail,
          siqInputVisitorEmail, textInputLayout);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
