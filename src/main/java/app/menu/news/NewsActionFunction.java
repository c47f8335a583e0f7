/*
 * Wraps a news component and a kind selector into a two-argument function that casts its arguments
 * and forwards them, with the component, to one of two static handlers.
 */
package app.menu.news;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.menu.news.NewsComponent;

// Routes a (response, page) pair to one of the news component's handlers, picked by kind.
public final class NewsActionFunction implements Function2 {
    public final int kind;
    public final NewsComponent component;

    public NewsActionFunction(NewsComponent component, int kind) {
        this.kind = kind;
        this.component = component;
    }

    /**
     * Both casts run before the switch, so an argument of the wrong type throws ClassCastException
     * whatever the kind; kind 0 picks onNewsLoaded, and every other value, negatives included,
     * falls to onMoreNewsLoaded.
     */
    @Override
    public final Object invoke(Object action, Object state) {
        int kind = this.kind;
        NewsComponent component = this.component;
        ErrorResponse errorResponse = (ErrorResponse)action;
        Pair pair = (Pair)state;
        switch (kind) {
            case 0:
                return NewsComponent.onNewsLoaded(component, errorResponse, pair);
            default:
                return NewsComponent.onMoreNewsLoaded(component, errorResponse, pair);
        }
    }
}
