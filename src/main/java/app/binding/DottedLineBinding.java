package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppDottedLine;

/**
 * Variant selects which layout the fields describe. The names match the content only for the
 * general constructor and bind.
 */
public final class DottedLineBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int variant;

  public final View rootView;

  public final View dottedLine;

  public final View titleSlot;

  public final View valueSlot;

  public DottedLineBinding(View rootView, View dottedLine, View titleText, View valueText,
      int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.titleSlot = titleText;
    this.valueSlot = valueText;
  }

  /**
   * Variant 2 keeps the LinearLayout root in dottedLine and a child view in rootView, which is why
   * getLinearRoot reads dottedLine for this variant.
   */
  public DottedLineBinding(LinearLayout root, View firstView, AppCompatTextView firstText,
      AppCompatTextView secondText) {
    variant = 2;
    dottedLine = root;
    rootView = firstView;
    titleSlot = firstText;
    valueSlot = secondText;
  }

  /**
   * Variant 1 stores an image in titleSlot and a text view in dottedLine.
   */
  public DottedLineBinding(ConstraintLayout rootView, AppCompatImageView image,
      AppCompatTextView firstText, AppCompatTextView secondText) {
    variant = 1;
    this.rootView = rootView;
    titleSlot = image;
    dottedLine = firstText;
    valueSlot = secondText;
  }

  /**
   * Bind always yields variant 3, which getRoot serves through the default branch of
   * getLinearRoot.
   */
  public static DottedLineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dottedLine;
      AppDottedLine dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtValue;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new DottedLineBinding((LinearLayout) rootView, dottedLine, titleText, valueText, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public final LinearLayout getLinearRoot() {
    switch (variant) {
      case 2:
        return (LinearLayout) dottedLine;
      default:
        return (LinearLayout) rootView;
    }
  }

  /**
   * Variant 0 returns the root uncast, 1 returns it as a ConstraintLayout, and 2 and above go
   * through getLinearRoot.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    View rootView = this.rootView;
    switch (variant) {
      case 0:
        break;
      case 1:
        rootView = (ConstraintLayout) rootView;
        break;
      case 2:
        return getLinearRoot();
      default:
        return getLinearRoot();
    }
    return rootView;
  }

  /** The label (txtTitle), as the driver details rows read it. */
  public View getLabelView() {
    return titleSlot;
  }

  /** The value (txtValue), as the driver details rows read it. */
  public View getValueView() {
    return valueSlot;
  }

  /** The phone number (txtTitle) of a phone row (item_phone). */
  public TextView getPhone() {
    return (TextView) titleSlot;
  }

  /** The note under the number (txtValue) of a phone row (item_phone). */
  public TextView getInfo() {
    return (TextView) valueSlot;
  }

  /** The label (txtTitle) of a bound row. */
  public AppCompatTextView getTitleText() {
    return (AppCompatTextView) titleSlot;
  }

  /** The value (txtValue) of a bound row. */
  public AppCompatTextView getValueText() {
    return (AppCompatTextView) valueSlot;
  }
}
