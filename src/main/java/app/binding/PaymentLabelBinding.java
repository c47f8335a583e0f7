/*
 * One class serves four layouts: each constructor fixes variant, from 0 to 3, and puts its views
 * into the same eight fields. The field names fit only the row layout of variant 3; in variant 0,
 * for example, barrier holds an AppBarLayout and rootLayout a Toolbar. bind builds only variant 3,
 * and getRoot casts the root by variant. The getters cast without checking variant, so calling one
 * that belongs to another layout throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppBadge;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.collapsingtoolbar.CollapsingToolbarLayout;

public final class PaymentLabelBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int variant;

  public final View rootView;

  public final View barrier;

  public final View checkIcon;

  /**
   * The only slot typed AppCompatTextView, so every constructor must place a text view here; each
   * of the four does.
   */
  public final AppCompatTextView labelText;

  public final View typeIcon;

  public final View rootLayout;

  public final View container;

  public final View titleText;

  public PaymentLabelBinding(LinearLayout root, AppButton firstButton, AppButton secondButton,
      LinearLayout innerLayout, AppCompatImageView image, AppCompatTextView firstText,
      AppCompatTextView secondText, AppCompatTextView thirdText) {
    // Variant 1 puts the two buttons in barrier and checkIcon, the inner layout in typeIcon, the
    // image in rootLayout, and the three texts in labelText, container and titleText.
    variant = 1;
    rootView = root;
    barrier = firstButton;
    checkIcon = secondButton;
    typeIcon = innerLayout;
    rootLayout = image;
    labelText = firstText;
    container = secondText;
    titleText = thirdText;
  }

  public PaymentLabelBinding(View root, AppBarLayout appBarLayout,
      CollapsingToolbarLayout collapsingToolbar, AppCompatTextView text, ProgressBar progressBar,
      Toolbar toolbar, FrameLayout firstFrame, FrameLayout secondFrame) {
    // Variant 0 takes a plain View root, which getRoot returns uncast.
    variant = 0;
    rootView = root;
    barrier = appBarLayout;
    checkIcon = collapsingToolbar;
    labelText = text;
    typeIcon = progressBar;
    rootLayout = toolbar;
    container = firstFrame;
    titleText = secondFrame;
  }

  public PaymentLabelBinding(LinearLayout root, AppBadge badge, AppCompatTextView firstText,
      FrameLayout firstFrame, LinearLayout firstLayout, FrameLayout secondFrame,
      LinearLayout secondLayout, AppCompatTextView secondText) {
    // Variant 2 puts the badge in barrier, the frames in container and titleText, the inner
    // layouts in checkIcon and typeIcon, and the second text in rootLayout.
    variant = 2;
    rootView = root;
    barrier = badge;
    labelText = firstText;
    container = firstFrame;
    checkIcon = firstLayout;
    titleText = secondFrame;
    typeIcon = secondLayout;
    rootLayout = secondText;
  }

  public PaymentLabelBinding(RelativeLayout rootView, Barrier barrier,
      AppCompatImageView checkIcon, AppCompatImageView typeIcon, RelativeLayout rootLayout,
      AppCornersLayout container, AppCompatTextView labelText, AppCompatTextView titleText) {
    variant = 3;
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkIcon = checkIcon;
    this.typeIcon = typeIcon;
    this.rootLayout = rootLayout;
    this.container = container;
    this.labelText = labelText;
    this.titleText = titleText;
  }

  public static PaymentLabelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      AppCompatImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The root serves as rootLayout, so this cast runs before the last three lookups; a root
      // that is not a RelativeLayout throws ClassCastException, not the missing-view
      // NullPointerException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.paymentLabel;
      AppCornersLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.paymentLabelText;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootLayout is passed twice, so rootView and rootLayout hold the same object in a bound
      // row.
      return new PaymentLabelBinding(rootLayout, barrier, checkIcon, typeIcon, rootLayout,
          container, labelText, titleText);
    }
    // id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    int variant = this.variant;
    View rootView = this.rootView;
    switch (variant) {
      // Variant 0 breaks out of the switch and returns the root uncast at the end.
      case 0:
        break;
      case 1:
        // The inner switch reads the same variant, so here it always takes case 1; both branches
        // cast to LinearLayout anyway.
        switch (variant) {
          case 1:
            rootView = (LinearLayout) rootView;
            return rootView;
          default:
            rootView = (LinearLayout) rootView;
            return rootView;
        }
      case 2:
        {
          LinearLayout layout;
          // With variant 2 the inner switch takes default; both of its branches cast to
          // LinearLayout, so the result is the same.
          switch (variant) {
            case 1:
              layout = (LinearLayout) rootView;
              break;
            default:
              layout = (LinearLayout) rootView;
              break;
          }
          return layout;
        }
      default:
        // Variant 3, and any other number, casts the root to RelativeLayout.
        return (RelativeLayout) rootView;
    }
    return rootView;
  }

  /** The app bar layout of an app bar (variant 0). */
  public View getAppBarLayout() {
    // Only variant 0 keeps an AppBarLayout here; in the other variants the same field holds a
    // Barrier, a button or a badge.
    return barrier;
  }

  /** The toolbar of an app bar (variant 0). */
  public View getToolbar() {
    // In variant 3 this returns the root RelativeLayout itself, because bind stores the root in
    // rootLayout.
    return rootLayout;
  }

  /** The check mark (imgCheck) of a bound row. */
  public AppCompatImageView getCheckImage() {
    // The cast holds for variant 3 only; in variants 0, 1 and 2 checkIcon holds a
    // CollapsingToolbarLayout, an AppButton or a LinearLayout, and the cast throws.
    return (AppCompatImageView) checkIcon;
  }

  /** The payment type icon (imgIcon) of a bound row. */
  public AppCompatImageView getIconImage() {
    // In variants 0, 1 and 2 typeIcon holds a ProgressBar or a LinearLayout, so only variant 3
    // gets the image back.
    return (AppCompatImageView) typeIcon;
  }

  /** The payment name (paymentLabelText) of a bound row. */
  public AppCompatTextView getSecondaryText() {
    // No cast is needed because the field is already an AppCompatTextView, so this works in every
    // variant, though only variant 3 holds paymentLabelText in it.
    return labelText;
  }

  /** The header text (txtHeader) of a bound row. */
  public AppCompatTextView getHeaderText() {
    // In variants 0 and 2 titleText is a FrameLayout and the cast throws; variant 1 holds its
    // third text view here.
    return (AppCompatTextView) titleText;
  }
}
