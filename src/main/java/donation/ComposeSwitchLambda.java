/*
 * Replays one of six captured composable calls when Compose invokes it with a Composer and an
 * Integer. invoke picks the call by switchIndex, hands on the stored Modifier unchanged, casts the
 * three generic arguments to the types that call expects, and returns Unit. Every call receives
 * the captured changed bits with bit 0 set, followed by the captured defaults mask. The runtime
 * Integer is unboxed, but its value is ignored.
 */
package donation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import chat.ui.ChatViewComposables;
import chat.ui.ChatViewState;
import app.compose.alert.LifecycleEvent;
import app.feedback.rating.FeedbackCommentScreen;
import app.menu.news.NewsView;
import app.menu.news.NewsViewModel;
import app.ui.settings.BlacklistComposables;
import app.ui.settings.BlacklistItemState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.news.News;

public final class ComposeSwitchLambda implements Function2 {
    /**
     * Indices 0 to 4 each have their own case; any other value runs the feedback comment call.
     */
    public final int switchIndex;
    /**
     * The object the chosen call is made on; its class must match the case the index selects, or
     * the cast in invoke throws.
     */
    public final Object receiver;
    /**
     * Kept typed, unlike the other arguments, because every case passes it first.
     */
    public final Modifier modifier;
    /**
     * Positional arguments handed on after the modifier in this order; their types change with the
     * index, for example a view model, a list and a callback for the news list case.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Changed bits of the original call; bit 0 is set on every replay.
     */
    public final int changedFlags;
    /**
     * Defaults mask passed through untouched as the last argument of every call.
     */
    public final int defaultFlags;

    /**
     * The index is the last constructor argument although it is the first field; callers must pass
     * changedFlags before defaultFlags.
     */
    public ComposeSwitchLambda(Object receiver, Modifier modifier, Object arg1, Object arg2, Object arg3, int changedFlags, int defaultFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.receiver = receiver;
        this.modifier = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Integer argument is only cast and unboxed, so a wrong type throws ClassCastException,
     * while the captured changedFlags decide what the call sees.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.switchIndex;
        int changed = this.changedFlags;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        Object target = this.receiver;
        // Setting bit 0 with changed | 1 before updateChangedFlags asks Compose to run the
        // restarted call rather than skip it; for example, captured bits 0b1000 become 0b1001.
        switch (index) {
            case 0: {
                final DonationViewComposables donationViewComposables = (DonationViewComposables) target;
                Modifier modifier = this.modifier;
                final ChargesToCardState chargesToCardState = (ChargesToCardState) first;
                // Both Function0 actions keep their order: the second stored argument fills the
                // first action slot and the third fills the second.
                final Function0 firstAction = (Function0) second;
                final Function0 secondAction = (Function0) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                donationViewComposables.b(modifier, chargesToCardState, firstAction, secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                NewsView newsView = (NewsView) target;
                Modifier modifier = this.modifier;
                NewsViewModel newsViewModel = (NewsViewModel) first;
                // These generic casts are unchecked: only the raw List and Function1 types are
                // verified here.
                List<News> list = (List) second;
                Function1<News, Unit> callback = (Function1) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                newsView.b(modifier, newsViewModel, list, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                NewsView newsView = (NewsView) target;
                Modifier modifier = this.modifier;
                News news = (News) first;
                String text = (String) second;
                Function1 callback = (Function1) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                newsView.d(modifier, news, text, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                BlacklistComposables blacklistComposables = (BlacklistComposables) target;
                Modifier modifier = this.modifier;
                BlacklistItemState blacklistItemState = (BlacklistItemState) first;
                Function1 callback = (Function1) second;
                // The third argument is itself a Function2 taking a Composer and an Integer,
                // passed on as content.
                Function2<? super Composer, ? super Integer, Unit> content = (Function2) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                blacklistComposables.b(modifier, blacklistItemState, callback, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                ChatViewComposables chatViewComposables = (ChatViewComposables) target;
                Modifier modifier = this.modifier;
                ChatViewState chatViewState = (ChatViewState) first;
                Function1<? super String, Unit> callback = (Function1) second;
                // Here the third argument is a lifecycle event rather than a callback.
                LifecycleEvent lifecycleEvent = (LifecycleEvent) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                chatViewComposables.b(modifier, chatViewState, callback, lifecycleEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
            // Reached for 5 and for any index outside 0 to 4; two String callbacks follow the text
            // in stored order.
            default: {
                FeedbackCommentScreen feedbackCommentScreen = (FeedbackCommentScreen) target;
                Modifier modifier = this.modifier;
                String text = (String) first;
                Function1<? super String, Unit> firstCallback = (Function1) second;
                Function1<? super String, Unit> secondCallback = (Function1) third;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                feedbackCommentScreen.b(modifier, text, firstCallback, secondCallback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
