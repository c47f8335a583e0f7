/*
 * Binds the rounded image layout, whose views are merged into an existing parent. inflate adds the
 * layout to parent and finds its three views there. The binding's root is the parent itself, not a
 * view made for this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds the rounded image's views (approundedimageview_layout), merged into their parent.
 */
public final class AppRoundedImageViewBinding implements ViewBinding {
    public final ViewGroup rootView;

    public final AppCornersLayout avatarBackgroundView;

    public final AppCompatImageView avatarIconView;

    public final AppCompatImageView avatarImageView;

    public AppRoundedImageViewBinding(ViewGroup rootView, AppCornersLayout avatarBackgroundView,
            AppCompatImageView avatarIconView, AppCompatImageView avatarImageView) {
        this.rootView = rootView;
        this.avatarBackgroundView = avatarBackgroundView;
        this.avatarIconView = avatarIconView;
        this.avatarImageView = avatarImageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout's views into parent. */
    public static AppRoundedImageViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the layout to parent, so its views become parent's
        // children.
        inflater.inflate(R.layout.approundedimageview_layout, parent);
        // findViewById searches the whole parent and its descendants, so these ids must not
        // already be used elsewhere inside parent.
        return new AppRoundedImageViewBinding(parent, parent.findViewById(R.id.avatarBackgroundView),
                parent.findViewById(R.id.avatarIconView), parent.findViewById(R.id.avatarImageView));
    }
}
