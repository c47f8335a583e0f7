package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Shared by several layouts that have two child views. The variant is set by the caller and must
 * match the root's real type.
 */
public final class ContainerBinding implements ViewBinding {
  // Tells which of the layouts sharing this class the binding was built for.
  public final int variant;

  public final ViewGroup rootView;

  public final View branchContainer;

  public final View detour;

  public ContainerBinding(ViewGroup rootView, View branchContainer, View detour, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.branchContainer = branchContainer;
    this.detour = detour;
  }

  /**
   * Variant 0 returns an AppCornersLayout and 2 a FrameLayout; 1 and anything else return a
   * LinearLayout. A mismatched variant throws ClassCastException here.
   */
  @Override
  public final View getRoot() {
    int variant = this.variant;
    ViewGroup rootView = this.rootView;
    switch (variant) {
      case 0:
        return (AppCornersLayout) rootView;
      case 1:
        {
          LinearLayout layout;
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
      case 2:
        return (FrameLayout) rootView;
      default:
        {
          LinearLayout layout;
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
    }
  }

  /** The root of the bound layout, as the tag rows read it. */
  public ViewGroup getContainer() {
    return rootView;
  }

  /** The plain tag button (checkTagTxtBtn) of a tag row (variant 2). */
  public AppButton getChildOne() {
    return (AppButton) branchContainer;
  }

  /** The selected tag button (checkTagTxtBtnSelected) of a tag row (variant 2). */
  public AppButton getChildTwo() {
    return (AppButton) detour;
  }
}
