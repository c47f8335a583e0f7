package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.menu.settings.theme.ThemeView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the theme choice, one selectable item per theme; ViewBindingFactory (kind 6) looks
 * them up.
 */
public final class ThemeBinding implements ViewBinding {
    public final ThemeView rootView;

    public final AppButton backButton;

    public final SelectableItemBinding dark;

    public final SelectableItemBinding light;

    public final SelectableItemBinding system;

    public ThemeBinding(ThemeView rootView, AppButton backButton, SelectableItemBinding dark, SelectableItemBinding light, SelectableItemBinding system) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.dark = dark;
        this.light = light;
        this.system = system;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
