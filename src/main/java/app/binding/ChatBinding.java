/*
 * Groups the helpdesk chat screen's views under a HelpdeskChatView root, so callers reach each
 * child through a final field instead of searching the view tree. The constructor only stores its
 * eight arguments, and getRoot hands back the root, so the binding reflects exactly the views it
 * was built with.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

import ua.com.soltetec.components.menu.support.HelpdeskChatView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the helpdesk chat; ViewBindingFactory (kind 8) looks them up.
 */
public final class ChatBinding implements ViewBinding {
    public final HelpdeskChatView rootView;

    public final FrameLayout bottomView;

    public final AppButton chatBtnBack;

    public final RecyclerView rvMessages;

    public final AppButton chatSelectImage;

    public final AppButton btnSend;

    public final TextInputEditText editTextChat;

    /**
     * ivChat is a ComposeView, so what it shows is set through Compose content rather than through
     * classic view setters.
     */
    public final ComposeView ivChat;

    /**
     * Stores its arguments without null checks, so whoever builds the binding must pass views that
     * exist in the inflated chat layout.
     */
    public ChatBinding(HelpdeskChatView rootView, FrameLayout bottomView, AppButton chatBtnBack,
            RecyclerView rvMessages, AppButton chatSelectImage, AppButton btnSend,
            TextInputEditText editTextChat, ComposeView ivChat) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.chatBtnBack = chatBtnBack;
        this.rvMessages = rvMessages;
        this.chatSelectImage = chatSelectImage;
        this.btnSend = btnSend;
        this.editTextChat = editTextChat;
        this.ivChat = ivChat;
    }

    @Override
    public View getRoot() {
        // Returns the HelpdeskChatView root, widened to View as the ViewBinding interface
        // requires.
        return rootView;
    }
}
