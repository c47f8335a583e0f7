/*
 * Holds the order comment screen's views, rooted at an OrderCommentView, in final fields filled by
 * the constructor. These are a comment input with a counter, a porch input, a save button, a
 * scrollable content area, and a comment history list with a nested header binding. getRoot
 * returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

import ua.com.soltetec.components.orders.create.comment.OrderCommentView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the order comment screen; ViewBindingFactory (kind 20) looks them up.
 */
public final class OrderCommentBinding implements ViewBinding {
    public final OrderCommentView rootView;

    public final LinearLayout commentsHistoryContainer;

    /**
     * This is a LinearLayoutCompat, unlike the LinearLayout container above it, so the compiler
     * stops these two from being swapped.
     */
    public final LinearLayoutCompat commentsHistoryList;

    public final TextView counterTextView;

    public final LinearLayout bottomPanel;

    public final AppButton porchContainer;

    public final AppButton saveButton;

    public final TextInputEditText commentInput;

    public final TextInputEditText porchInput;

    public final NestedScrollView scrollContent;

    public final TextOnlyBinding historyHeader;

    /**
     * Several arguments share a type: two LinearLayouts, two AppButtons and two
     * TextInputEditTexts. commentInput and porchInput in particular must be passed in this order,
     * or text goes to the wrong field.
     */
    public OrderCommentBinding(OrderCommentView rootView, LinearLayout commentsHistoryContainer,
            LinearLayoutCompat commentsHistoryList, TextView counterTextView,
            LinearLayout bottomPanel, AppButton porchContainer, AppButton saveButton,
            TextInputEditText commentInput, TextInputEditText porchInput,
            NestedScrollView scrollContent, TextOnlyBinding historyHeader) {
        this.rootView = rootView;
        this.commentsHistoryContainer = commentsHistoryContainer;
        this.commentsHistoryList = commentsHistoryList;
        this.counterTextView = counterTextView;
        this.bottomPanel = bottomPanel;
        this.porchContainer = porchContainer;
        this.saveButton = saveButton;
        this.commentInput = commentInput;
        this.porchInput = porchInput;
        this.scrollContent = scrollContent;
        this.historyHeader = historyHeader;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
