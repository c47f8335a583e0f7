/*
 * Wraps the dropdown item layout, a RelativeLayout holding a checkbox and a label text view,
 * behind typed final fields. The inflate overloads build the view tree and pass it to bind, which
 * checks that both children exist before constructing the binding; if one is missing, it throws an
 * exception naming that ID. getRoot and siqDropdownItemParent return the same object.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.R;

public final class SiqItemDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox siqDropdownCheckbox;

  @NonNull
  public final RelativeLayout siqDropdownItemParent;

  @NonNull
  public final TextView siqDropdownLabelName;

  private SiqItemDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox siqDropdownCheckbox,
      @NonNull RelativeLayout siqDropdownItemParent, @NonNull TextView siqDropdownLabelName) {
    this.rootView = rootView;
    this.siqDropdownCheckbox = siqDropdownCheckbox;
    this.siqDropdownItemParent = siqDropdownItemParent;
    this.siqDropdownLabelName = siqDropdownLabelName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned View is the item root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.siq_item_dropdown, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDropdownBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The checkbox is checked first, so when both children are missing the checkbox ID is the
      // one reported.
      id = R.id.siq_dropdown_checkbox;
      AppCompatCheckBox siqDropdownCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (siqDropdownCheckbox == null) {
        break missingId;
      }

      // Obtained by casting the root, not by lookup, so it can never be missing; a root of another
      // type throws ClassCastException here.
      RelativeLayout siqDropdownItemParent = (RelativeLayout) rootView;

      id = R.id.siq_dropdown_label_name;
      TextView siqDropdownLabelName = ViewBindings.findChildViewById(rootView, id);
      if (siqDropdownLabelName == null) {
        break missingId;
      }

      return new SiqItemDropdownBinding((RelativeLayout) rootView, siqDropdownCheckbox,
          siqDropdownItemParent, siqDropdownLabelName);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
