/*
 * Wraps one of two static NewsDetailsComponent functions as a Kotlin one-argument function over
 * NewsDetailViewModel, with the component captured when the handler is built.
 */
package app.news.ui;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.news.details.NewsDetailsComponent;

public final class NewsDetailsClickHandler implements Function1 {
    /**
     * 0 calls withLanguageFromSettings, and any other value calls nextState.
     */
    public final int kind;
    public final NewsDetailsComponent component;

    public NewsDetailsClickHandler(NewsDetailsComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a NewsDetailViewModel fails this cast.
        NewsDetailViewModel state = (NewsDetailViewModel) value;
        switch (this.kind) {
            case 0:
                return NewsDetailsComponent.withLanguageFromSettings(this.component, state);
            default:
                return NewsDetailsComponent.nextState(this.component, state);
        }
    }
}
