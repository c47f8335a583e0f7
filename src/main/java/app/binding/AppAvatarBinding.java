/*
 * Keeps an avatar widget's views in final fields. These are the background, icon and image views,
 * a separate AppRoundedImageView, the editable badge's frame with its background and image, and
 * the rating container with its text. The root is typed only as View, so code that needs it as a
 * layout must cast it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppRoundedImageView;

/**
 * Holds an avatar's root with its background, icon and image views, the editable badge and the
 * rating label.
 */
public final class AppAvatarBinding implements ViewBinding {
    public final View root;

    public final AppCornersLayout avatarBackgroundView;

    public final AppCompatImageView avatarIconView;

    public final AppCompatImageView avatarImageView;

    /**
     * This field is an AppRoundedImageView, unlike the two AppCompatImageView fields above it, so
     * it takes that view's rounding.
     */
    public final AppRoundedImageView avatarSquareImageView;

    public final AppCornersLayout editableBackgroundImageView;

    public final AppCompatImageView editableImageView;

    public final FrameLayout editableView;

    public final AppCornersLayout ratingContainer;

    public final AppCompatTextView ratingTextView;

    /**
     * The ten arguments are assigned in field order with no checks, so a null argument leaves a
     * null field that fails only when it is used.
     */
    public AppAvatarBinding(View root, AppCornersLayout avatarBackgroundView, AppCompatImageView avatarIconView, AppCompatImageView avatarImageView, AppRoundedImageView avatarSquareImageView, AppCornersLayout editableBackgroundImageView, AppCompatImageView editableImageView, FrameLayout editableView, AppCornersLayout ratingContainer, AppCompatTextView ratingTextView) {
        this.root = root;
        this.avatarBackgroundView = avatarBackgroundView;
        this.avatarIconView = avatarIconView;
        this.avatarImageView = avatarImageView;
        this.avatarSquareImageView = avatarSquareImageView;
        this.editableBackgroundImageView = editableBackgroundImageView;
        this.editableImageView = editableImageView;
        this.editableView = editableView;
        this.ratingContainer = ratingContainer;
        this.ratingTextView = ratingTextView;
    }

    @Override
    public final View getRoot() {
        return root;
    }

}
