package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.view.AppCommentView;
import ua.com.soltetec.ui.view.AppOptionsView;
import ua.com.soltetec.ui.view.AppPlaceView;
import ua.com.soltetec.ui.view.AppTimeView;
import ua.com.soltetec.ui.view.chat.ChatListItem;

/**
 * Holds the views of one order list item, including nested bindings for included rows and the
 * check block. There is no bind or inflate here, so whoever constructs it must pass views already
 * looked up.
 */
public final class OrderItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCommentView comment;

  public final LinearLayout container;

  public final AppPlaceView place;

  public final FrameLayout frame;

  public final AppAvatarView avatar;

  public final AppAvatarView avatarSecondary;

  public final SelectableItemBinding rowOne;

  public final SelectableItemBinding rowTwo;

  public final SelectableItemBinding rowThree;

  public final ChatListItem chatItem;

  public final SelectableItemBinding rowFour;

  public final CheckInfoBinding checkBlock;

  public final SelectableItemBinding rowFive;

  public final AppPlaceView placeSecondary;

  public final LottieAnimationView animation;

  public final AppOptionsView options;

  public final TextOnlyBinding rowSix;

  public final TextOnlyBinding rowSeven;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textTwo;

  public final LinearLayout layoutTwo;

  public final FrameLayout frameTwo;

  public final AppCompatImageView icon;

  public final AppCompatTextView textThree;

  public final AppTimeView time;

  public final AppCompatTextView title;

  public final AppCompatTextView textFour;

  public final AppCompatTextView textFive;

  public final AppCompatTextView textSix;

  public final AppCompatTextView textSeven;

  /**
   * Arguments are positional and do not follow field order: title comes second, right after the
   * root. Many neighbours share a type (five SelectableItemBinding, several AppCompatTextView), so
   * a swapped pair still compiles and only shows up as text in the wrong view.
   */
  public OrderItemBinding(LinearLayout rootView, AppCompatTextView title,
      AppCommentView comment, LinearLayout container,
      AppPlaceView place, FrameLayout frame, AppAvatarView avatar,
      AppAvatarView avatarSecondary, SelectableItemBinding rowOne,
      SelectableItemBinding rowTwo, SelectableItemBinding rowThree,
      ChatListItem chatItem, SelectableItemBinding rowFour,
      CheckInfoBinding checkBlock, SelectableItemBinding rowFive,
      AppPlaceView placeSecondary, LottieAnimationView animation,
      AppOptionsView options, TextOnlyBinding rowSix,
      TextOnlyBinding rowSeven, AppCompatTextView textOne,
      AppCompatTextView textTwo, LinearLayout layoutTwo,
      FrameLayout frameTwo, AppCompatImageView icon,
      AppCompatTextView textThree, AppTimeView time,
      AppCompatTextView textFour, AppCompatTextView textFive,
      AppCompatTextView textSix, AppCompatTextView textSeven) {
    this.rootView = rootView;
    this.title = title;
    this.comment = comment;
    this.container = container;
    this.place = place;
    this.frame = frame;
    this.avatar = avatar;
    this.avatarSecondary = avatarSecondary;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.chatItem = chatItem;
    this.rowFour = rowFour;
    this.checkBlock = checkBlock;
    this.rowFive = rowFive;
    this.placeSecondary = placeSecondary;
    this.animation = animation;
    this.options = options;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutTwo = layoutTwo;
    this.frameTwo = frameTwo;
    this.icon = icon;
    this.textThree = textThree;
    this.time = time;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  /**
   * Returns the outer LinearLayout, the view a caller attaches to its parent or list.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}
