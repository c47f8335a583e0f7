/*
 * Holds one incoming message row under a LinearLayout root: the sender's avatar and name, the
 * message text inside an AppCornersLayout, and a LinearLayout for images.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds an incoming help desk message row (layout_message_in); ChatMessageAdapter looks it up.
 */
public final class InMessageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppAvatarView avatar;

    public final TextView inMessageBody;

    public final AppCornersLayout inMessageBodyLayout;

    /**
     * Kept apart from inMessageBodyLayout, so the images and the text body sit in separate
     * containers.
     */
    public final LinearLayout inMessageImagesContainer;

    public final TextView nameText;

    /**
     * inMessageBody and nameText are both TextViews, so swapping them compiles but crosses the two
     * fields.
     */
    public InMessageBinding(LinearLayout rootView, AppAvatarView avatar, TextView inMessageBody,
            AppCornersLayout inMessageBodyLayout, LinearLayout inMessageImagesContainer,
            TextView nameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.inMessageBody = inMessageBody;
        this.inMessageBodyLayout = inMessageBodyLayout;
        this.inMessageImagesContainer = inMessageImagesContainer;
        this.nameText = nameText;
    }

    @Override
    public View getRoot() {
        // Returns the LinearLayout of the row.
        return rootView;
    }
}

