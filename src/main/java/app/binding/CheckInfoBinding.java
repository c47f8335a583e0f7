package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppBar;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * One class backs several layouts. Variant records which one, and what each view field holds
 * depends on it. For variant 0 the fields hold an app bar, compose views and buttons, whatever
 * their names say.
 */
public final class CheckInfoBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int variant;

  public final ViewGroup rootView;

  public final View imageCheck;

  public final View iconView;

  public final View descriptionText;

  public final View infoView;

  public final View headerView;

  /**
   * The caller picks variant here. It must match the root's real type, since getRoot and
   * asLinearLayout cast by it.
   */
  public CheckInfoBinding(LinearLayout rootView, View imageCheck, View imageIcon,
      View descriptionText, View infoButton, View headerText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.iconView = imageIcon;
    this.descriptionText = descriptionText;
    this.infoView = infoButton;
    this.headerView = headerText;
  }

  public CheckInfoBinding(AppBar rootView, AppBar appBar, ComposeView composeView,
      AppButton firstButton, AppButton secondButton, ComposeView secondComposeView) {
    variant = 0;
    this.rootView = rootView;
    imageCheck = appBar;
    iconView = composeView;
    infoView = firstButton;
    headerView = secondButton;
    descriptionText = secondComposeView;
  }

  public CheckInfoBinding(LinearLayout rootView, AppCompatImageView imageCheck,
      AppCompatImageView imageIcon, AppButton infoButton,
      AppCompatTextView descriptionText, AppCompatTextView headerText) {
    variant = 3;
    this.rootView = rootView;
    this.imageCheck = imageCheck;
    this.iconView = imageIcon;
    this.infoView = infoButton;
    this.descriptionText = descriptionText;
    this.headerView = headerText;
  }

  /**
   * Children are looked up in a fixed order. Because id keeps the last ID tried, the first missing
   * child is the one named in the exception. The six-argument call below resolves to the variant 3
   * constructor.
   */
  public static CheckInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgCheck;
      AppCompatImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.info_btn;
      AppButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new CheckInfoBinding((LinearLayout) rootView, imageCheck, imageIcon, infoButton,
          descriptionText, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Every branch casts the same way, so any root that is not a LinearLayout throws
   * ClassCastException.
   */
  public final LinearLayout asLinearLayout() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 1:
        return (LinearLayout) rootView;
      case 2:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  public final View getRoot() {
    switch (variant) {
      case 0:
        return (AppBar) rootView;
      case 1:
        return asLinearLayout();
      case 2:
        return asLinearLayout();
      default:
        return asLinearLayout();
    }
  }

  /** The header text of a bound row (variant 3). */
  public AppCompatTextView getTxtTitle() {
    return (AppCompatTextView) headerView;
  }

  /** The description text of a bound row (variant 3). */
  public AppCompatTextView getTxtDescription() {
    return (AppCompatTextView) descriptionText;
  }

  /** The row's icon slot, as the options screen reads it. */
  public View getIcon() {
    return iconView;
  }

  /** The row's check mark slot, as the options screen reads it. */
  public View getSelectedIcon() {
    return imageCheck;
  }

  /** The header text of a bound row (variant 3), as the options screen reads it. */
  public AppCompatTextView getTitle() {
    return (AppCompatTextView) headerView;
  }

  /** The description slot, as the options screen reads it. */
  public View getSubtitle() {
    return descriptionText;
  }

  /** The row's icon (imgIcon) of a bound row (variant 3). */
  public AppCompatImageView getImageIcon() {
    return (AppCompatImageView) iconView;
  }

  /** The row's header (txtHeader) of a bound row (variant 3). */
  public AppCompatTextView getHeaderText() {
    return (AppCompatTextView) headerView;
  }

  /** The row's info button (info_btn) of a bound row (variant 3). */
  public AppButton getInfoBtn() {
    return (AppButton) infoView;
  }

  /** The row's description (txtDescription), as the options list reads it. */
  public AppCompatTextView getInfoButton() {
    return (AppCompatTextView) descriptionText;
  }

  /** The row's check mark (imgCheck). */
  public View getImgCheck() {
    return imageCheck;
  }
}
