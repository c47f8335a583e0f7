package app.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the user header of the side menu; ViewActionFunction (kind 26) looks its views up inside
 * the header and nests it in MenuViewBinding.
 */
public final class MenuHeaderBinding {
    public final AppButton btnLogin;

    public final LinearLayout pnlUserInfo;

    public final AppCompatTextView txtCoins;

    public final AppCompatTextView txtRating;

    public final AppCompatTextView txtName;

    public final AppAvatarView imgAvatar;

    public MenuHeaderBinding(AppButton btnLogin, LinearLayout pnlUserInfo, AppCompatTextView txtCoins,
            AppCompatTextView txtRating, AppCompatTextView txtName, AppAvatarView imgAvatar) {
        this.btnLogin = btnLogin;
        this.pnlUserInfo = pnlUserInfo;
        this.txtCoins = txtCoins;
        this.txtRating = txtRating;
        this.txtName = txtName;
        this.imgAvatar = imgAvatar;
    }
}
