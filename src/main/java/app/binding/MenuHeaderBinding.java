/*
 * Holds the side menu header's views in final fields set by the constructor. These are a login
 * button and a user info panel with coins, rating, name and avatar, all under a FrameLayout root
 * that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppAvatarView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the user header of the side menu; ViewActionFunction (kind 26) looks its views up and
 * nests it in MenuViewBinding.
 */
public final class MenuHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final AppButton btnLogin;

    public final LinearLayout pnlUserInfo;

    public final AppCompatTextView txtCoins;

    public final AppCompatTextView txtRating;

    public final AppCompatTextView txtName;

    public final AppAvatarView imgAvatar;

    /**
     * txtCoins, txtRating and txtName are all AppCompatTextView, so swapping their arguments still
     * compiles but puts the wrong text in each view.
     */
    public MenuHeaderBinding(FrameLayout rootView, AppButton btnLogin, LinearLayout pnlUserInfo,
            AppCompatTextView txtCoins, AppCompatTextView txtRating, AppCompatTextView txtName,
            AppAvatarView imgAvatar) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.pnlUserInfo = pnlUserInfo;
        this.txtCoins = txtCoins;
        this.txtRating = txtRating;
        this.txtName = txtName;
        this.imgAvatar = imgAvatar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
