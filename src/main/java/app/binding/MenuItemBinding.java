/*
 * Finds three required children of a MenuItemView, its icon, header text and badge, and keeps them
 * with the root. bind checks them in that order and stops at the first missing one with a
 * NullPointerException naming its id. getRoot returns the MenuItemView type directly.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.menu.sub.MenuItemView;
import ua.com.soltetec.ui.kit.AppBadge;

public final class MenuItemBinding implements ViewBinding {
  public final MenuItemView rootView;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView headerText;

  public final AppBadge badge;

  public MenuItemBinding(MenuItemView rootView, AppCompatImageView iconImage,
      AppCompatTextView headerText, AppBadge badge) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerText = headerText;
    this.badge = badge;
  }

  /**
   * id is set before each lookup, so after a break it still names the view that was not found.
   */
  public static MenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.imgIcon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.viewBadge;
      AppBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a MenuItemView, even if all three
      // children exist.
      return new MenuItemBinding((MenuItemView) rootView, iconImage, headerText, badge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The narrower MenuItemView return type lets callers use the root without casting.
   */
  @Override
  public final MenuItemView getRoot() {
    return rootView;
  }
}
