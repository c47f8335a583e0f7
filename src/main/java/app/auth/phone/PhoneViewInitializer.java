/*
 * Lazy callback on a RequestPhoneView that does one of two things, chosen by kind. With kind 0 it
 * looks up the view's children in a fixed order and returns a PhoneViewBinding, throwing when any
 * child is missing. With any other kind it posts SelectorFunction(5) to the view's action channel
 * and returns Unit. Because invoke returns Object, callers must cast the result to match the kind
 * they built the instance with.
 */
package app.auth.phone;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBindings;

import app.binding.PhoneViewBinding;

import app.mvi.ChanViewAction;
import app.mvi.Channel2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.com.soltetec.client.R;
import ua.com.soltetec.components.auth.info.phone.RequestPhoneView;
import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;

public final class PhoneViewInitializer implements Function0 {
    public final int kind;
    public final RequestPhoneView requestPhoneView;

    public PhoneViewInitializer(RequestPhoneView requestPhoneView, int kind) {
        this.kind = kind;
        this.requestPhoneView = requestPhoneView;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Binds the child views; the id of the first missing one is reported.
                    RequestPhoneView view = this.requestPhoneView;
                    // id is set before each lookup, so after a failed lookup it still names the
                    // view that was missing. For example, if btnAddPhone is found but btnClose is
                    // not, id stays R.id.btnClose and the message names btnClose. Reordering the
                    // assignments would report the wrong view.
                    int id = R.id.btnAddPhone;
                    AppButton addButton = (AppButton) ViewBindings.findChildViewById(view, R.id.btnAddPhone);
                    if (addButton != null) {
                        id = R.id.btnClose;
                        AppButton closeButton = (AppButton) ViewBindings.findChildViewById(view, R.id.btnClose);
                        if (closeButton != null) {
                            id = R.id.contentContiner;
                            // contentContiner and txtConfirmPhone are only checked for presence.
                            // Their results are not kept or passed to the binding, but a missing
                            // one still aborts with its own id.
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.contentContiner) != null) {
                                id = R.id.imgUserAvatar;
                                AppAvatarView avatarView = (AppAvatarView) ViewBindings.findChildViewById(view,
                                        R.id.imgUserAvatar);
                                if (avatarView != null) {
                                    id = R.id.phoneInputCompose;
                                    ComposeView phoneInput = (ComposeView) ViewBindings.findChildViewById(view,
                                            R.id.phoneInputCompose);
                                    if (phoneInput != null) {
                                        id = R.id.txtConfirmPhone;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view,
                                                R.id.txtConfirmPhone) != null) {
                                            id = R.id.txtGreeting;
                                            AppCompatTextView greeting = (AppCompatTextView) ViewBindings
                                                    .findChildViewById(view, R.id.txtGreeting);
                                            if (greeting != null) {
                                                // The binding receives the root view plus five
                                                // children: both buttons, the avatar, the Compose
                                                // phone input and the greeting text.
                                                return new PhoneViewBinding(view, addButton, closeButton, avatarView,
                                                        phoneInput, greeting);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when one of the lookups returned null. getResourceName
                    // turns the numeric id into a readable resource name for the exception
                    // message.
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    // Any kind other than 0 posts to the channel instead of binding. Unit.INSTANCE
                    // is returned to satisfy Function0.
                    ChanViewAction chanViewAction = this.requestPhoneView.getChanViewAction();
                    SelectorFunction selector = new SelectorFunction(5);
                    ((Channel2) chanViewAction).update(selector);
                    return Unit.INSTANCE;
                }
        }
    }
}
