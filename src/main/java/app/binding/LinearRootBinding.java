/*
 * Wraps a single LinearLayout with no child views and returns it as the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LinearRootBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
