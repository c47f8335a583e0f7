/*
 * Holds the views of an order card with a LinearLayout root: text views, avatars, place, time and
 * option views, plus nested bindings for the action rows, the payment row and two headers. The
 * constructor stores each argument in its field, then itself finds two more views, levelUpIcon and
 * tariffLayout, under the root. Those two are found without any check, so unlike the rest they are
 * null when the inflated layout lacks that id, and callers must test them before use.
 * DriverWaitBinding holds one of these as its layoutTimers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppTimeView;
import ua.com.soltetec.ui.view.chat.ChatListItem;
import ua.com.soltetec.client.R;

public final class OrderItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCommentView layoutOrderComment;

  public final LinearLayout layoutDetails;

  public final AppPlaceView layoutPlaceMarker;

  /**
   * A FrameLayout container despite its name, so image calls need a child view found inside it.
   */
  public final FrameLayout honoraryVolunteerIc;

  public final AppAvatarView imageCar;

  public final AppAvatarView imageDriverAvatar;

  /**
   * The five SelectableItemBinding fields are nested bindings; their views, such as the row root,
   * are reached through each binding.
   */
  public final SelectableItemBinding layoutCallDriver;

  public final SelectableItemBinding layoutCancelOrder;

  public final SelectableItemBinding layoutChangeCar;

  public final ChatListItem itemChatToDriver;

  public final SelectableItemBinding layoutPayToDriver;

  /**
   * Reuses CheckInfoBinding, whose getters cast by that binding's own variant, so only the getters
   * that match the layout it was built for can be used.
   */
  public final CheckInfoBinding layoutOrderPayment;

  public final SelectableItemBinding layoutShareOrder;

  public final AppPlaceView layoutPlaceMarkerDest;

  public final LottieAnimationView animation;

  public final AppOptionsView layoutOptions;

  /**
   * headerActions and headerOrderData share TextOnlyBinding, so their constructor slots can be
   * swapped without a compile error.
   */
  public final TextOnlyBinding headerActions;

  public final TextOnlyBinding headerOrderData;

  public final AppCompatTextView textStatus;

  public final AppCompatTextView textTimer;

  public final LinearLayout viewStatusColor;

  public final FrameLayout frameTwo;

  public final AppCompatImageView imagePayment;

  public final AppCompatTextView textClass;

  public final AppTimeView layoutOrderData;

  public final AppCompatTextView textCarNumber;

  public final AppCompatTextView textOrderPrice;

  public final AppCompatTextView textDriverCarInfo;

  public final AppCompatTextView textDriverName;

  public final AppCompatTextView textDriverRating;

  /** Shown when the driver's class is above the ordered one; looked up under the root. */
  public final LottieAnimationView levelUpIcon;

  /** The driver's class block (tariffLayout), looked up under the root. */
  public final View layoutDriverClass;

  /**
   * Arguments are positional and do not follow field order: textCarNumber comes second, right
   * after the root. Many neighbours share a type (five SelectableItemBinding, several AppCompatTextView), so
   * a swapped pair still compiles and only shows up as text in the wrong view.
   */
  public OrderItemBinding(LinearLayout rootView, AppCompatTextView textCarNumber,
      AppCommentView layoutOrderComment, LinearLayout layoutDetails,
      AppPlaceView layoutPlaceMarker, FrameLayout honoraryVolunteerIc, AppAvatarView imageCar,
      AppAvatarView imageDriverAvatar, SelectableItemBinding layoutCallDriver,
      SelectableItemBinding layoutCancelOrder, SelectableItemBinding layoutChangeCar,
      ChatListItem itemChatToDriver, SelectableItemBinding layoutPayToDriver,
      CheckInfoBinding layoutOrderPayment, SelectableItemBinding layoutShareOrder,
      AppPlaceView layoutPlaceMarkerDest, LottieAnimationView animation,
      AppOptionsView layoutOptions, TextOnlyBinding headerActions,
      TextOnlyBinding headerOrderData, AppCompatTextView textStatus,
      AppCompatTextView textTimer, LinearLayout viewStatusColor,
      FrameLayout frameTwo, AppCompatImageView imagePayment,
      AppCompatTextView textClass, AppTimeView layoutOrderData,
      AppCompatTextView textOrderPrice, AppCompatTextView textDriverCarInfo,
      AppCompatTextView textDriverName, AppCompatTextView textDriverRating) {
    // Nothing stored here is checked for null; a null argument stays in its final field until
    // first use.
    this.rootView = rootView;
    this.textCarNumber = textCarNumber;
    this.layoutOrderComment = layoutOrderComment;
    this.layoutDetails = layoutDetails;
    this.layoutPlaceMarker = layoutPlaceMarker;
    this.honoraryVolunteerIc = honoraryVolunteerIc;
    this.imageCar = imageCar;
    this.imageDriverAvatar = imageDriverAvatar;
    this.layoutCallDriver = layoutCallDriver;
    this.layoutCancelOrder = layoutCancelOrder;
    this.layoutChangeCar = layoutChangeCar;
    this.itemChatToDriver = itemChatToDriver;
    this.layoutPayToDriver = layoutPayToDriver;
    this.layoutOrderPayment = layoutOrderPayment;
    this.layoutShareOrder = layoutShareOrder;
    this.layoutPlaceMarkerDest = layoutPlaceMarkerDest;
    this.animation = animation;
    this.layoutOptions = layoutOptions;
    this.headerActions = headerActions;
    this.headerOrderData = headerOrderData;
    this.textStatus = textStatus;
    this.textTimer = textTimer;
    this.viewStatusColor = viewStatusColor;
    this.frameTwo = frameTwo;
    this.imagePayment = imagePayment;
    this.textClass = textClass;
    this.layoutOrderData = layoutOrderData;
    this.textOrderPrice = textOrderPrice;
    this.textDriverCarInfo = textDriverCarInfo;
    this.textDriverName = textDriverName;
    this.textDriverRating = textDriverRating;
    // findChildViewById returns null when no descendant has the id, and nothing here checks for
    // it, so this field and layoutDriverClass may be null.
    this.levelUpIcon = ViewBindings.findChildViewById(rootView, R.id.levelUpIcon);
    // Typed as plain View, so a caller casts it to reach layout methods and must handle null
    // first.
    this.layoutDriverClass = ViewBindings.findChildViewById(rootView, R.id.tariffLayout);
  }

  @Override
  public final View getRoot() {
    // Returns the LinearLayout root as a View, with no cast.
    return rootView;
  }
}
