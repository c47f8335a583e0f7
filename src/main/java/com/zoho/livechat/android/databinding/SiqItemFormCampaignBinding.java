/*
 * Binds the campaign item layout, a RelativeLayout root holding a Material checkbox, a linear
 * input container and a text view. Creation runs one way, inflate then bind, and bind returns only
 * after finding all three children; otherwise it throws naming the first missing ID.
 * siqFormCampaign and the private root are the same view, so changes made through either show in
 * the other. All fields are final and set once in the private constructor, so a binding keeps
 * pointing at the tree it was built from.
 */
package com.zoho.livechat.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

public final class SiqItemFormCampaignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCheckBox siqCampaignCheckbox;

  @NonNull
  public final LinearLayout siqCampaignInputParent;

  @NonNull
  public final MobilistenTextView siqCampaignText;

  @NonNull
  public final RelativeLayout siqFormCampaign;

  private SiqItemFormCampaignBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox siqCampaignCheckbox,
      @NonNull LinearLayout siqCampaignInputParent, @NonNull MobilistenTextView siqCampaignText,
      @NonNull RelativeLayout siqFormCampaign) {
    this.rootView = rootView;
    this.siqCampaignCheckbox = siqCampaignCheckbox;
    this.siqCampaignInputParent = siqCampaignInputParent;
    this.siqCampaignText = siqCampaignText;
    this.siqFormCampaign = siqFormCampaign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiqItemFormCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so this call returns the item root; with a
    // non-null parent the root still gets that parent's layout params.
    View root = inflater.inflate(R.layout.siq_item_form_campaign, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiqItemFormCampaignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Lookup order sets which ID is reported: with both checkbox and text missing, the checkbox
      // ID appears in the exception.
      id = R.id.siq_campaign_checkbox;
      MaterialCheckBox siqCampaignCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignCheckbox == null) {
        break missingId;
      }

      id = R.id.siq_campaign_input_parent;
      LinearLayout siqCampaignInputParent = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignInputParent == null) {
        break missingId;
      }

      id = R.id.siq_campaign_text;
      MobilistenTextView siqCampaignText = ViewBindings.findChildViewById(rootView, id);
      if (siqCampaignText == null) {
        break missingId;
      }

      // This cast only runs after all three lookups succeed, so a missing child is reported before
      // a wrong root type would raise ClassCastException.
      RelativeLayout siqFormCampaign = (RelativeLayout) rootView;

      return new SiqItemFormCampaignBinding((RelativeLayout) rootView, siqCampaignCheckbox,
          siqCampaignInputParent, siqCampaignText, siqFormCampaign);
    }
    // Converts the failing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
