/*
 * Holds the views of one outgoing message row in final fields set by the constructor. These are
 * the body text in a rounded layout, an images container and a status label, under a LinearLayout
 * root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds an outgoing help desk message row (layout_message_out); ChatMessageAdapter looks it up.
 */
public final class OutMessageBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView outMessageBody;

    public final AppCornersLayout outMessageBodyLayout;

    public final LinearLayout outMessageImagesContainer;

    public final TextView statusText;

    /**
     * outMessageBody and statusText are both TextView, so swapping those arguments compiles but
     * shows the status where the body should be.
     */
    public OutMessageBinding(LinearLayout root, TextView outMessageBody,
            AppCornersLayout outMessageBodyLayout, LinearLayout outMessageImagesContainer,
            TextView statusText) {
        this.root = root;
        this.outMessageBody = outMessageBody;
        this.outMessageBodyLayout = outMessageBodyLayout;
        this.outMessageImagesContainer = outMessageImagesContainer;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}

