package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ua.com.soltetec.components.orders.accepted.DriverWaitView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppToolbar;

/**
 * Holds the driver wait screen, rooted at a DriverWaitView. It nests an OrderItemBinding for the
 * order card and a SwitchableViewBinding, both built by the caller; nothing here looks views up.
 */
public final class DriverWaitBinding implements ViewBinding {
  public final DriverWaitView rootView;

  public final FrameLayout frame;

  public final LottieAnimationView animationOne;

  public final LottieAnimationView animationTwo;

  public final LottieAnimationView animationThree;

  public final LottieAnimationView animationFour;

  public final SwitchableViewBinding statusBinding;

  public final FrameLayout frameTwo;

  public final AppButton buttonOne;

  public final AppButton buttonTwo;

  public final AppButton buttonThree;

  public final AppButton buttonFour;

  public final FrameLayout frameThree;

  public final AppButton buttonFive;

  public final AppButton buttonSix;

  public final AppButton buttonSeven;

  public final AppButton buttonEight;

  public final AppButton buttonNine;

  public final AppButton buttonTen;

  public final OrderItemBinding itemBinding;

  public final FrameLayout frameFour;

  public final FrameLayout frameFive;

  public final FrameLayout frameSix;

  public final AppCornersLayout cornersLayout;

  public final FrameLayout frameSeven;

  public final ProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final AppToolbar toolbar;

  public final AppCompatTextView titleText;

  /**
   * Typed as a plain TextView, unlike the other texts, so only TextView methods are available on
   * it.
   */
  public final TextView messageText;

  public final AppCornersLayout footerLayout;

  /**
   * Arguments are positional and follow field order. Ten AppButton parameters sit nearly in a row,
   * split only by frameThree, and seven FrameLayout ones are scattered. A swap still compiles and
   * wires a click or a visibility change to the wrong view.
   */
  public DriverWaitBinding(DriverWaitView rootView, FrameLayout frame,
      LottieAnimationView animationOne, LottieAnimationView animationTwo,
      LottieAnimationView animationThree, LottieAnimationView animationFour,
      SwitchableViewBinding statusBinding, FrameLayout frameTwo,
      AppButton buttonOne, AppButton buttonTwo, AppButton buttonThree,
      AppButton buttonFour, FrameLayout frameThree, AppButton buttonFive,
      AppButton buttonSix, AppButton buttonSeven, AppButton buttonEight,
      AppButton buttonNine, AppButton buttonTen,
      OrderItemBinding itemBinding, FrameLayout frameFour,
      FrameLayout frameFive, FrameLayout frameSix,
      AppCornersLayout cornersLayout, FrameLayout frameSeven,
      ProgressBar progressBar, NestedScrollView scrollView,
      AppToolbar toolbar, AppCompatTextView titleText,
      TextView messageText, AppCornersLayout footerLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.animationFour = animationFour;
    this.statusBinding = statusBinding;
    this.frameTwo = frameTwo;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.frameThree = frameThree;
    this.buttonFive = buttonFive;
    this.buttonSix = buttonSix;
    this.buttonSeven = buttonSeven;
    this.buttonEight = buttonEight;
    this.buttonNine = buttonNine;
    this.buttonTen = buttonTen;
    this.itemBinding = itemBinding;
    this.frameFour = frameFour;
    this.frameFive = frameFive;
    this.frameSix = frameSix;
    this.cornersLayout = cornersLayout;
    this.frameSeven = frameSeven;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the DriverWaitView root.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
