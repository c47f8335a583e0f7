/*
 * Holds the child views of the driver wait screen, whose root is a DriverWaitView, once they have
 * been found. The constructor stores each argument in the field of the same name and checks
 * nothing, and getRoot hands the root back. Instances come from bind, which leaves the lookups to
 * DriverWaitViewBinder, or from a caller that passes every view itself. Two fields, statusBinding
 * and layoutTimers, are nested binding objects rather than views, so the views of those
 * sub-layouts are reached through them and not through this class.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import driverwait.DriverWaitViewBinder;

import ua.com.soltetec.components.orders.accepted.DriverWaitView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;

public final class DriverWaitBinding implements ViewBinding {
  /**
   * Typed as DriverWaitView, so getRoot returns it without the variant switch and casts that other
   * bindings in this package use.
   */
  public final DriverWaitView rootView;

  public final FrameLayout frame;

  public final LottieAnimationView arrowDriverWaitAnimationViewDownEnd;

  public final LottieAnimationView arrowDriverWaitAnimationViewDownStart;

  public final LottieAnimationView arrowDriverWaitAnimationViewUpEnd;

  public final LottieAnimationView arrowDriverWaitAnimationViewUpStart;

  /**
   * A nested binding object, not a view; its views are reached through it, so calls meant for a
   * View cannot be made on this field.
   */
  public final SwitchableViewBinding statusBinding;

  public final FrameLayout frameTwo;

  public final AppButton btnBack;

  public final AppButton btnCallDriverMini;

  public final AppButton btnCancelOrder;

  public final AppButton buttonFour;

  /**
   * Despite the btn prefix this is a FrameLayout, so AppButton methods are not available on it and
   * a click listener must be set on the frame itself.
   */
  public final FrameLayout btnChatWithDriverLayout;

  public final AppButton btnMenu;

  public final AppButton btnMenuOptions;

  public final AppButton buttonSeven;

  public final AppButton btnPayToDriverMini;

  public final AppButton btnPayToDriverMiniClicked;

  public final AppButton buttonTen;

  /**
   * A full OrderItemBinding, so building it already ran that class's two unchecked lookups for
   * levelUpIcon and tariffLayout under its own root, and either may be null.
   */
  public final OrderItemBinding layoutTimers;

  public final FrameLayout driverOnMapInfo;

  public final FrameLayout mapOverlayGameLayout;

  public final FrameLayout frameSix;

  /**
   * Shares its type, AppCornersLayout, with unreadChatCountLayout, so the two can be passed in
   * each other's slot without a compile error.
   */
  public final AppCornersLayout ordersChangedBadge;

  public final FrameLayout frameSeven;

  public final ProgressBar progress;

  public final NestedScrollView scrollView;

  public final AppToolbar toolbar;

  public final AppCompatTextView titleText;

  public final TextView messageText;

  public final AppCornersLayout unreadChatCountLayout;

  /**
   * Arguments are positional and follow field order. Ten AppButton parameters sit nearly in a row,
   * split only by btnChatWithDriverLayout, and seven FrameLayout ones are scattered. A swap still
   * compiles and wires a click or a visibility change to the wrong view.
   */
  public DriverWaitBinding(DriverWaitView rootView, FrameLayout frame,
      LottieAnimationView arrowDriverWaitAnimationViewDownEnd, LottieAnimationView arrowDriverWaitAnimationViewDownStart,
      LottieAnimationView arrowDriverWaitAnimationViewUpEnd, LottieAnimationView arrowDriverWaitAnimationViewUpStart,
      SwitchableViewBinding statusBinding, FrameLayout frameTwo,
      AppButton btnBack, AppButton btnCallDriverMini, AppButton btnCancelOrder,
      AppButton buttonFour, FrameLayout btnChatWithDriverLayout, AppButton btnMenu,
      AppButton btnMenuOptions, AppButton buttonSeven, AppButton btnPayToDriverMini,
      AppButton btnPayToDriverMiniClicked, AppButton buttonTen,
      OrderItemBinding layoutTimers, FrameLayout driverOnMapInfo,
      FrameLayout mapOverlayGameLayout, FrameLayout frameSix,
      AppCornersLayout ordersChangedBadge, FrameLayout frameSeven,
      ProgressBar progress, NestedScrollView scrollView,
      AppToolbar toolbar, AppCompatTextView titleText,
      TextView messageText, AppCornersLayout unreadChatCountLayout) {
    // No argument is checked for null here, so a null passed in stays in its final field and fails
    // only when that view is first used.
    this.rootView = rootView;
    this.frame = frame;
    this.arrowDriverWaitAnimationViewDownEnd = arrowDriverWaitAnimationViewDownEnd;
    this.arrowDriverWaitAnimationViewDownStart = arrowDriverWaitAnimationViewDownStart;
    this.arrowDriverWaitAnimationViewUpEnd = arrowDriverWaitAnimationViewUpEnd;
    this.arrowDriverWaitAnimationViewUpStart = arrowDriverWaitAnimationViewUpStart;
    this.statusBinding = statusBinding;
    this.frameTwo = frameTwo;
    this.btnBack = btnBack;
    this.btnCallDriverMini = btnCallDriverMini;
    this.btnCancelOrder = btnCancelOrder;
    this.buttonFour = buttonFour;
    this.btnChatWithDriverLayout = btnChatWithDriverLayout;
    this.btnMenu = btnMenu;
    this.btnMenuOptions = btnMenuOptions;
    this.buttonSeven = buttonSeven;
    this.btnPayToDriverMini = btnPayToDriverMini;
    this.btnPayToDriverMiniClicked = btnPayToDriverMiniClicked;
    this.buttonTen = buttonTen;
    this.layoutTimers = layoutTimers;
    this.driverOnMapInfo = driverOnMapInfo;
    this.mapOverlayGameLayout = mapOverlayGameLayout;
    this.frameSix = frameSix;
    this.ordersChangedBadge = ordersChangedBadge;
    this.frameSeven = frameSeven;
    this.progress = progress;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.unreadChatCountLayout = unreadChatCountLayout;
  }

  @Override
  public final View getRoot() {
    // Returns the stored DriverWaitView as a View, with no variant to choose from.
    return rootView;
  }

  /** Looks up the driver wait layout's child views of the given view (DriverWaitViewBinder, id 0). */
  public static DriverWaitBinding bind(DriverWaitView view) {
    // The cast relies on invoke returning a DriverWaitBinding; any other object makes it throw
    // ClassCastException at this line, not later at a field access.
    return (DriverWaitBinding) new DriverWaitViewBinder(view, 0).invoke();
  }
}
