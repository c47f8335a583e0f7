/*
 * Wraps the department-selection item layout so callers reach its card, two linear layouts, status
 * view and text view through typed final fields instead of repeated ID lookups. Both inflate
 * overloads end in bind, which resolves every child once and then builds the instance, so no
 * caller ever sees a binding with an unset field. The card root is held twice: once as the private
 * root returned by getRoot, and once as the public card-parent field, because the layout's top
 * element carries that ID. A layout missing any expected child makes bind throw rather than return
 * a partly filled binding.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemDeptSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView siqDeptSuggestionCardParent;

  @NonNull
  public final LinearLayout siqDeptSuggestionParent;

  @NonNull
  public final View siqDeptSuggestionStatus;

  @NonNull
  public final MobilistenTextView siqDeptSuggestionText;

  @NonNull
  public final LinearLayout siqDeptSuggestionView;

  private SiqItemDeptSelectionBinding(@NonNull CardView rootView,
      @NonNull CardView siqDeptSuggestionCardParent, @NonNull LinearLayout siqDeptSuggestionParent,
      @NonNull View siqDeptSuggestionStatus, @NonNull MobilistenTextView siqDeptSuggestionText,
      @NonNull LinearLayout siqDeptSuggestionView) {
    this.rootView = rootView;
    this.siqDeptSuggestionCardParent = siqDeptSuggestionCardParent;
    this.siqDeptSuggestionParent = siqDeptSuggestionParent;
    this.siqDeptSuggestionStatus = siqDeptSuggestionStatus;
    this.siqDeptSuggestionText = siqDeptSuggestionText;
    this.siqDeptSuggestionView = siqDeptSuggestionView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no parent layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent; a non-null parent still supplies layout params, and attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.siq_item_dept_selection, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemDeptSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView fails here with
      // ClassCastException instead of the missing-ID exception.
      CardView siqDeptSuggestionCardParent = (CardView) rootView;

      id = R.id.siq_dept_suggestion_parent;
      LinearLayout siqDeptSuggestionParent = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionParent == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_status;
      View siqDeptSuggestionStatus = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionStatus == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_text;
      MobilistenTextView siqDeptSuggestionText = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionText == null) {
        break missingId;
      }

      id = R.id.siq_dept_suggestion_view;
      LinearLayout siqDeptSuggestionView = ViewBindings.findChildViewById(rootView, id);
      if (siqDeptSuggestionView == null) {
        break missingId;
      }

      return new SiqItemDeptSelectionBinding((CardView) rootView, siqDeptSuggestionCardParent,
          siqDeptSuggestionParent, siqDeptSuggestionStatus, siqDeptSuggestionText,
          siqDeptSuggestionView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null;
    // getResourceName turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
