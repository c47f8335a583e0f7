/*
 * Inflates list_item_edit_place and wraps its root together with the placeView child it finds
 * inside. inflate stops with a NullPointerException that names the id when placeView is missing.
 * It always builds variant 5, which matches no case in getRoot, so the root is returned through
 * the default branch and asLinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.view.AppPlaceView;

public final class EditPlaceItemBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int variant;

  public final View rootView;

  public final View placeView;

  public EditPlaceItemBinding(View rootView, View placeView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.placeView = placeView;
  }

  public static EditPlaceItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The false argument keeps the new view out of parent, which only supplies layout params; the
    // caller adds the view itself.
    View root = inflater.inflate(R.layout.list_item_edit_place, parent, false);
    int id;
    missingId: {
      id = R.id.placeView;
      AppPlaceView placeView = ViewBindings.findChildViewById(root, id);
      if (placeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the inflated root is not a LinearLayout.
      return new EditPlaceItemBinding((LinearLayout) root, placeView, 5);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * All three branches cast to LinearLayout, so a binding whose root has another type throws
   * ClassCastException here.
   */
  public final LinearLayout asLinearLayout() {
    int variant = this.variant;
    View rootView = this.rootView;
    switch (variant) {
      case 2:
        return (LinearLayout) rootView;
      case 3:
        return (LinearLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }

  @Override
  public final View getRoot() {
    int variant = this.variant;
    View rootView = this.rootView;
    // Variant 0 returns the root uncast, 1 casts it to FrameLayout, 4 to AppCornersLayout, and 2,
    // 3 and any other number go through asLinearLayout.
    switch (variant) {
      case 0:
        break;
      case 1:
        rootView = (FrameLayout) rootView;
        break;
      case 2:
        return asLinearLayout();
      case 3:
        return asLinearLayout();
      case 4:
        return (AppCornersLayout) rootView;
      default:
        return asLinearLayout();
    }
    return rootView;
  }
}
