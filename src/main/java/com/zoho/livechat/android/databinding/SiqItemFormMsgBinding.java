/*
 * Binds the message form item, a RelativeLayout root holding a TextInputEditText for the message
 * and the TextInputLayout around it. Callers either inflate, which creates the tree and then calls
 * bind, or call bind on an existing tree. bind needs the root to be a RelativeLayout and both
 * children to be present, and throws otherwise. The private root and siqFormMsg are the same view.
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

public final class SiqItemFormMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout siqFormMsg;

  @NonNull
  public final TextInputEditText siqInputMessage;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SiqItemFormMsgBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout siqFormMsg,
      @NonNull TextInputEditText siqInputMessage, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.siqFormMsg = siqFormMsg;
    this.siqInputMessage = siqInputMessage;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.siq_item_form_msg, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormMsgBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The root cast happens first; a wrong root type throws ClassCastException before either
      // child lookup.
      RelativeLayout siqFormMsg = (RelativeLayout) rootView;

      id = R.id.siq_input_message;
      // Checked before the layout, so if both are absent the message field's ID is the one
      // reported.
      TextInputEditText siqInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (siqInputMessage == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new SiqItemFormMsgBinding((RelativeLayout) rootView, siqFormMsg, siqInputMessage,
          textInputLayout);
    }
    // Maps the failing ID back to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
