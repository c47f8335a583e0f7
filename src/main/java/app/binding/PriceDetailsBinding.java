/*
 * Keeps the views of a tariff card so code can reach them through fields. Most price lines are a
 * triple of a LinearLayout container with a Title and a Value text; the bonuses line has one text,
 * and the car, class and price views stand on their own. getRowFour and getIconTwo return the
 * expandable details block and its arrow, the pair that the header click and the arrow rotation
 * work on together. getRoot returns the root LinearLayout.
 */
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
 * pair, plus icons, a price view and a frame (list_item_tariff). There is no bind or inflate
 * here, so the caller passes views already looked up.
 */
public final class PriceDetailsBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The after distance triple; the minimum distance, minimum distance outside, minimum fare,
   * minimum per minute idle, minimum per waypoint and per minute lines repeat the same container,
   * Title, Value shape.
   */
  public final LinearLayout afterDistanceContainer;

  public final AppCompatTextView afterDistanceTitle;

  public final AppCompatTextView afterDistanceValue;

  public final LinearLayout bonusesContainer;

  /**
   * The bonuses line holds a single text, bonusesInfo, instead of a Title and Value pair.
   */
  public final AppCompatTextView bonusesInfo;

  /**
   * Separate from txtCarInfo; both are AppCompatTextView, so passing one in the other's slot still
   * compiles.
   */
  public final AppCompatTextView carInfo;

  public final LinearLayout carInfoContainer;

  /**
   * The same object getRowFour returns.
   */
  public final LinearLayout expandedData;

  public final AppCompatImageView imgClass;

  public final LinearLayout minimumDistanceContainer;

  /**
   * A separate triple from minimumDistanceContainer and its texts; the two share types, so mixing
   * them up compiles.
   */
  public final LinearLayout minimumDistanceOutsideContainer;

  public final AppCompatTextView minimumDistanceOutsideTitle;

  public final AppCompatTextView minimumDistanceOutsideValue;

  public final AppCompatTextView minimumDistanceTitle;

  public final AppCompatTextView minimumDistanceValue;

  public final LinearLayout minimumFareContainer;

  public final AppCompatTextView minimumFareTitle;

  public final AppCompatTextView minimumFareValue;

  public final LinearLayout minimumPerMinuteIdleContainer;

  public final AppCompatTextView minimumPerMinuteIdleTitle;

  public final AppCompatTextView minimumPerMinuteIdleValue;

  public final LinearLayout minimumPerWaypointContainer;

  public final AppCompatTextView minimumPerWaypointTitle;

  public final AppCompatTextView minimumPerWaypointValue;

  public final LinearLayout perMinuteContainer;

  public final AppCompatTextView perMinuteTitle;

  public final AppCompatTextView perMinuteValue;

  /**
   * The only field of the custom AppPriceView type.
   */
  public final AppPriceView priceView;

  /**
   * The arrow image itself; tariffArrowButton is the FrameLayout around it, a separate field.
   */
  public final AppCompatImageView tariffArrow;

  public final FrameLayout tariffArrowButton;

  public final LinearLayout tariffContainer;

  public final AppCompatTextView txtCarClass;

  public final AppCompatTextView txtCarInfo;

  /**
   * Arguments are positional and ordered by name, not by row, and long runs share a type, so
   * swapping two texts or two containers compiles and only shows up as a value in the wrong line.
   */
  public PriceDetailsBinding(LinearLayout rootView, LinearLayout afterDistanceContainer,
      AppCompatTextView afterDistanceTitle, AppCompatTextView afterDistanceValue,
      LinearLayout bonusesContainer, AppCompatTextView bonusesInfo,
      AppCompatTextView carInfo, LinearLayout carInfoContainer,
      LinearLayout expandedData, AppCompatImageView imgClass,
      LinearLayout minimumDistanceContainer, LinearLayout minimumDistanceOutsideContainer,
      AppCompatTextView minimumDistanceOutsideTitle, AppCompatTextView minimumDistanceOutsideValue,
      AppCompatTextView minimumDistanceTitle, AppCompatTextView minimumDistanceValue,
      LinearLayout minimumFareContainer, AppCompatTextView minimumFareTitle,
      AppCompatTextView minimumFareValue, LinearLayout minimumPerMinuteIdleContainer,
      AppCompatTextView minimumPerMinuteIdleTitle, AppCompatTextView minimumPerMinuteIdleValue,
      LinearLayout minimumPerWaypointContainer, AppCompatTextView minimumPerWaypointTitle,
      AppCompatTextView minimumPerWaypointValue, LinearLayout perMinuteContainer,
      AppCompatTextView perMinuteTitle, AppCompatTextView perMinuteValue,
      AppPriceView priceView, AppCompatImageView tariffArrow,
      FrameLayout tariffArrowButton, LinearLayout tariffContainer,
      AppCompatTextView txtCarClass, AppCompatTextView txtCarInfo) {
    // Nothing is checked for null; each argument is stored as given.
    this.rootView = rootView;
    this.afterDistanceContainer = afterDistanceContainer;
    this.afterDistanceTitle = afterDistanceTitle;
    this.afterDistanceValue = afterDistanceValue;
    this.bonusesContainer = bonusesContainer;
    this.bonusesInfo = bonusesInfo;
    this.carInfo = carInfo;
    this.carInfoContainer = carInfoContainer;
    this.expandedData = expandedData;
    this.imgClass = imgClass;
    this.minimumDistanceContainer = minimumDistanceContainer;
    this.minimumDistanceOutsideContainer = minimumDistanceOutsideContainer;
    this.minimumDistanceOutsideTitle = minimumDistanceOutsideTitle;
    this.minimumDistanceOutsideValue = minimumDistanceOutsideValue;
    this.minimumDistanceTitle = minimumDistanceTitle;
    this.minimumDistanceValue = minimumDistanceValue;
    this.minimumFareContainer = minimumFareContainer;
    this.minimumFareTitle = minimumFareTitle;
    this.minimumFareValue = minimumFareValue;
    this.minimumPerMinuteIdleContainer = minimumPerMinuteIdleContainer;
    this.minimumPerMinuteIdleTitle = minimumPerMinuteIdleTitle;
    this.minimumPerMinuteIdleValue = minimumPerMinuteIdleValue;
    this.minimumPerWaypointContainer = minimumPerWaypointContainer;
    this.minimumPerWaypointTitle = minimumPerWaypointTitle;
    this.minimumPerWaypointValue = minimumPerWaypointValue;
    this.perMinuteContainer = perMinuteContainer;
    this.perMinuteTitle = perMinuteTitle;
    this.perMinuteValue = perMinuteValue;
    this.priceView = priceView;
    this.tariffArrow = tariffArrow;
    this.tariffArrowButton = tariffArrowButton;
    this.tariffContainer = tariffContainer;
    this.txtCarClass = txtCarClass;
    this.txtCarInfo = txtCarInfo;
  }

  @Override
  public final View getRoot() {
    // Returns the root LinearLayout as a View, with no cast.
    return rootView;
  }

  /** The expandable details block (expandedData), as the header click reads it. */
  public LinearLayout getRowFour() {
    // Returns the expandedData field, the block that is shown or hidden on expand.
    return expandedData;
  }

  /** The expand arrow (tariffArrow), as its rotation animation reads it. */
  public AppCompatImageView getIconTwo() {
    // Returns the tariffArrow field; the FrameLayout around it is reached through
    // tariffArrowButton instead.
    return tariffArrow;
  }
}
