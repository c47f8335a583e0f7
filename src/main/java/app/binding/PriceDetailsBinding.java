package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.view.AppPriceView;

/**
 * Holds the views of a price details layout: LinearLayout rows, most with a label and value text
 * pair, plus icons, a price view and a frame. There is no bind or inflate here, so the caller
 * passes views already looked up.
 */
public final class PriceDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout rowOne;

  public final AppCompatTextView labelOne;

  public final AppCompatTextView valueOne;

  public final LinearLayout rowTwo;

  public final AppCompatTextView labelTwo;

  public final AppCompatTextView valueTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final AppCompatImageView iconImage;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  public final AppCompatTextView labelThree;

  public final AppCompatTextView valueThree;

  public final AppCompatTextView labelFour;

  public final AppCompatTextView valueFour;

  public final LinearLayout rowSeven;

  public final AppCompatTextView labelFive;

  public final AppCompatTextView valueFive;

  public final LinearLayout rowEight;

  public final AppCompatTextView labelSix;

  public final AppCompatTextView valueSix;

  public final LinearLayout rowNine;

  public final AppCompatTextView labelSeven;

  public final AppCompatTextView valueSeven;

  public final LinearLayout rowTen;

  public final AppCompatTextView labelEight;

  public final AppCompatTextView valueEight;

  public final AppPriceView priceView;

  public final AppCompatImageView iconTwo;

  public final FrameLayout frame;

  public final LinearLayout rowEleven;

  public final AppCompatTextView labelNine;

  public final AppCompatTextView valueNine;

  /**
   * The 34 arguments are positional and follow field order. Runs of LinearLayout and
   * AppCompatTextView parameters share a type. Swapping a label with its value, or one row with
   * the next, therefore compiles without complaint and only shows as text in the wrong place.
   */
  public PriceDetailsBinding(LinearLayout rootView, LinearLayout rowOne,
      AppCompatTextView labelOne, AppCompatTextView valueOne,
      LinearLayout rowTwo, AppCompatTextView labelTwo,
      AppCompatTextView valueTwo, LinearLayout rowThree,
      LinearLayout rowFour, AppCompatImageView iconImage,
      LinearLayout rowFive, LinearLayout rowSix,
      AppCompatTextView labelThree, AppCompatTextView valueThree,
      AppCompatTextView labelFour, AppCompatTextView valueFour,
      LinearLayout rowSeven, AppCompatTextView labelFive,
      AppCompatTextView valueFive, LinearLayout rowEight,
      AppCompatTextView labelSix, AppCompatTextView valueSix,
      LinearLayout rowNine, AppCompatTextView labelSeven,
      AppCompatTextView valueSeven, LinearLayout rowTen,
      AppCompatTextView labelEight, AppCompatTextView valueEight,
      AppPriceView priceView, AppCompatImageView iconTwo,
      FrameLayout frame, LinearLayout rowEleven,
      AppCompatTextView labelNine, AppCompatTextView valueNine) {
    this.rootView = rootView;
    this.rowOne = rowOne;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.rowTwo = rowTwo;
    this.labelTwo = labelTwo;
    this.valueTwo = valueTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.iconImage = iconImage;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.labelThree = labelThree;
    this.valueThree = valueThree;
    this.labelFour = labelFour;
    this.valueFour = valueFour;
    this.rowSeven = rowSeven;
    this.labelFive = labelFive;
    this.valueFive = valueFive;
    this.rowEight = rowEight;
    this.labelSix = labelSix;
    this.valueSix = valueSix;
    this.rowNine = rowNine;
    this.labelSeven = labelSeven;
    this.valueSeven = valueSeven;
    this.rowTen = rowTen;
    this.labelEight = labelEight;
    this.valueEight = valueEight;
    this.priceView = priceView;
    this.iconTwo = iconTwo;
    this.frame = frame;
    this.rowEleven = rowEleven;
    this.labelNine = labelNine;
    this.valueNine = valueNine;
  }

  /**
   * Returns the outer LinearLayout for attaching to a parent.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
