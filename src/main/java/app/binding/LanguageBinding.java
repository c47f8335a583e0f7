/*
 * Keeps the back button and the language list of a LanguageView-rooted screen in final fields
 * filled by the constructor.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.components.menu.settings.language.LanguageView;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds the child views of the language list; ViewBindingFactory (kind 4) looks
 * them up.
 */
public final class LanguageBinding implements ViewBinding {
    public final LanguageView rootView;

    public final AppButton backButton;

    public final RecyclerView scrollListLanguages;

    public LanguageBinding(LanguageView rootView, AppButton backButton, RecyclerView scrollListLanguages) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.scrollListLanguages = scrollListLanguages;
    }

    /**
     * Returns the LanguageView itself, which is the view the ViewBinding contract exposes as the
     * layout root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
