/*
 * Holds the views of either a selectable list row or a fixed map pin marker in shared slots, with
 * variant recording which constructor filled them. bind and inflate build variant 3 from
 * listitem_selectable, and bindFixedPin builds variant 4 from a LinearLayout pin view. getRoot
 * picks and casts the root slot by variant. The typed getters cast their slot, so each works only
 * for the variants whose constructor stored a matching type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppCornersLayout;

public final class SelectableItemBinding implements ViewBinding {
    /**
     * Set by the constructors to 0, 5, 4 or 3, and read by getRoot to choose the root slot.
     */
    public final int variant;

    /**
     * The slots are typed View because their contents change by variant. For example, container is
     * a FrameLayout in variants 0 and 5, a RelativeLayout in 3, and the map pin image in 4.
     */
    public final View container;
    public final View leftView;
    public final AppCompatTextView title;
    public final View rightView;
    public final View badge;

    public SelectableItemBinding(FrameLayout container, AppCompatTextView title, LinearLayout leftView, AppCompatTextView badge, AppCornersLayout rightView) {
        this.variant = 0;
        this.container = container;
        this.title = title;
        this.leftView = leftView;
        this.badge = badge;
        this.rightView = rightView;
    }

    public SelectableItemBinding(FrameLayout container, LinearLayout leftView, AppCompatTextView title, AppCompatImageView rightView, AppCompatTextView badge) {
        this.variant = 5;
        this.container = container;
        this.leftView = leftView;
        this.title = title;
        this.rightView = rightView;
        this.badge = badge;
    }

    /**
     * Variant 4 keeps the root LinearLayout in leftView, and uses container and badge for the pin
     * image and its shadow.
     */
    public SelectableItemBinding(LinearLayout leftView, AppCompatTextView title, AppCornersLayout rightView, AppCompatImageView container, AppCompatImageView badge) {
        this.variant = 4;
        this.leftView = leftView;
        this.title = title;
        this.rightView = rightView;
        this.container = container;
        this.badge = badge;
    }

    /**
     * Variant 3. bind passes the same RelativeLayout as both container and rightView, so both
     * slots refer to the row root.
     */
    public SelectableItemBinding(RelativeLayout container, AppCompatImageView badge, AppCompatImageView leftView, RelativeLayout rightView, AppCompatTextView title) {
        this.variant = 3;
        this.container = container;
        this.badge = badge;
        this.leftView = leftView;
        this.rightView = rightView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        // Variant 3 returns the RelativeLayout container and variant 4 the LinearLayout leftView.
        // Variants 0 and 5 return container cast to FrameLayout. Cases 1 and 2 cast badge and
        // rightView instead.
        switch (variant) {
            case 0: {
                final FrameLayout frameLayout;
                switch (variant) {
                    case 0:
                        frameLayout = (FrameLayout) container;
                        break;
                    default:
                        frameLayout = (FrameLayout) container;
                        break;
                }
                return frameLayout;
            }
            case 1:
                return (SwipeRevealLayout) badge;
            case 2:
                return (AppCornersLayout) rightView;
            case 3:
                return (RelativeLayout) container;
            case 4:
                return (LinearLayout) leftView;
            default: {
                final FrameLayout frameLayout;
                switch (variant) {
                    case 0:
                        frameLayout = (FrameLayout) container;
                        break;
                    default:
                        frameLayout = (FrameLayout) container;
                        break;
                }
                return frameLayout;
            }
        }
    }
     /**
      * Inflates without attaching to root, so the caller must add getRoot() to a parent itself.
      * The result is variant 3.
      */
     public static SelectableItemBinding inflate(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.listitem_selectable, root, false);
        return bind(view);
    }

    public static SelectableItemBinding bind(View view) {
        // id follows each successful lookup, so the exception names the first missing child,
        // checked in the order imgCheck, imgIcon, txtHeader.
        int id = R.id.imgCheck;

        AppCompatImageView badge = ViewBindings.findChildViewById(view, R.id.imgCheck);
        if (badge != null) {
            id = R.id.imgIcon;

            AppCompatImageView leftView = ViewBindings.findChildViewById(view, R.id.imgIcon);
            if (leftView != null) {
                // This cast runs after two lookups succeed. A root that is not a RelativeLayout
                // throws ClassCastException instead of the missing-view exception.
                RelativeLayout container = (RelativeLayout) view;

                id = R.id.txtHeader;

                AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.txtHeader);
                if (title != null) {
                    return new SelectableItemBinding(container, badge, leftView, container, title);
                }
            }
        }
        String idError = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idError));
    }

    public static SelectableItemBinding bindFixedPin(View view) {
        // Follows the same pattern as bind, checking fixedPinAddressTxt,
        // fixedPinInfoViewContainer, mapPinFixed, then mapPinFixedShadow. The LinearLayout cast of
        // the root happens last.
        int id = R.id.fixedPinAddressTxt;

        AppCompatTextView title = ViewBindings.findChildViewById(view, R.id.fixedPinAddressTxt);
        if (title != null) {
            id = R.id.fixedPinInfoViewContainer;

            AppCornersLayout rightView = ViewBindings.findChildViewById(view, R.id.fixedPinInfoViewContainer);
            if (rightView != null) {
                id = R.id.mapPinFixed;

                AppCompatImageView container = ViewBindings.findChildViewById(view, R.id.mapPinFixed);
                if (container != null) {
                    id = R.id.mapPinFixedShadow;

                    AppCompatImageView badge = ViewBindings.findChildViewById(view, R.id.mapPinFixedShadow);
                    if (badge != null) {
                        return new SelectableItemBinding((LinearLayout) view, title, rightView, container,
                                badge);
                    }
                }
            }
        }
        String idError = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idError));
    }

    /** The row's icon (imgIcon) of a bound row. */
    public AppCompatImageView getImageIcon() {
        // Holds in variant 3, where leftView is the imgIcon image. In variants 0, 4 and 5 leftView
        // is a LinearLayout and the cast throws ClassCastException.
        return (AppCompatImageView) leftView;
    }

    /** The row's text (txtHeader). */
    public AppCompatTextView getTextDescription() {
        return title;
    }

    /** The row's icon slot, as the options screen reads it. */
    public View getIcon() {
        // Returns leftView uncast, so it never throws. For a fixed-pin binding, though, it yields
        // the root LinearLayout.
        return leftView;
    }

    /** The map pin (mapPinFixed) of a fixed-pin marker (bindFixedPin). */
    public AppCompatImageView getMarkerImage() {
        // Holds only for variant 4. In variants 0 and 5 container is a FrameLayout and in variant
        // 3 a RelativeLayout, so the cast throws.
        return (AppCompatImageView) container;
    }

    /** The map pin's shadow (mapPinFixedShadow) of a fixed-pin marker (bindFixedPin). */
    public View getMapPinFixedShadow() {
        // Uncast. In variant 3 this returns the imgCheck image, not a shadow.
        return badge;
    }

    /** The row's icon (imgIcon), as the cancellation reasons read it. */
    public View getImgIcon() {
        return leftView;
    }
}
