/*
 * Compose content lambda with two uses chosen by selector, both routed through renderContent. With
 * selector 0 it draws one PaymentTab per DonationType entry, labelled from string resources. The
 * tab equal to the stored type is marked as selected, and each tab gets a remembered click action
 * built from the stored Function1. Any other selector lays out AlertLayout.Layout around a
 * remembered composable that pairs a Function3 with a BottomContentHost. The meaning of type and
 * function therefore depends on the selector, and they are cast only inside the matching branch.
 */
package donation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.image.DispatchAction;
import appbar.BottomContentHost;
import app.compose.alert.BottomContentLambda;
import composeutil.ComposeGroups;
import app.util.AlertLayout;
import ua.com.soltetec.models.promo.donation.DonationType;

public final class DonationTabsContent implements Function2 {
    public final Object function;
    // 0 renders the donation type tabs, any other value the app bar bottom content.
    public final int selector;
    public final Object type;

    /**
     * The arguments are stored untyped, so a mismatch with the selector shows up as
     * ClassCastException only when the content is rendered.
     */
    public DonationTabsContent(int i, Object obj, Object obj2) {
        this.selector = i;
        this.type = obj;
        this.function = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both cases delegate the same way, and renderContent does its own branching on the same
        // selector.
        switch (this.selector) {
            case 0:
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void renderContent(Composer composer, int i) {
        int selector = this.selector;
        Object function = this.function;
        Object type = this.type;
        switch (selector) {
            case 0:
                // The body is skipped when the two low flag bits equal 2 and the composer allows
                // skipping. For example, flags 6 give 6 & 3 = 2 and can skip, while flags 5 give 1
                // and always render.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(651910827, i, -1,
                                "ua.com.soltetec.components.donation.DonationView.Companion.PaymentTabsRow.<anonymous> (DonationView.kt:687)");
                    }
                    Iterable entries = DonationType.getEntries();
                    DonationType donationType = (DonationType) type;
                    Function1 function1 = (Function1) function;
                    for (DonationType tabType : (Iterable<DonationType>) entries) {
                        DonationViewComposables donationViewComposables = DonationView.Companion;
                        boolean z = false;
                        String str;
                        // ONE_TIME and REGULAR each read their label inside their own group. Any
                        // other entry ends with the exception from noBranchInGroup.
                        switch (tabType) {
                            case ONE_TIME:
                                str = ComposeGroups.groupedString(composer, -674807744,
                                        ua.com.soltetec.client.R.string.ui_order_alerts_charity_one_time, composer, 0);
                                break;
                            case REGULAR:
                                str = ComposeGroups.groupedString(composer, -674804223,
                                        ua.com.soltetec.client.R.string.ui_order_alerts_charity_regularly, composer, 0);
                                break;
                            default:
                                throw ComposeGroups.noBranchInGroup(composer, -674809653);
                        }
                        if (donationType == tabType) {
                            z = true;
                        }
                        // The click action is cached in composition and rebuilt only when the
                        // callback or the tab changes, or when nothing was remembered yet. The
                        // same tab therefore keeps the same Function0 across recompositions.
                        composer.startReplaceGroup(-674799081);
                        boolean changed = composer.changed(function1) | composer.changed(tabType);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new DispatchAction(11, function1, tabType);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 onTabClick = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        donationViewComposables.PaymentTab(str, z, onTabClick, composer, 3072);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
            default:
                // Same skip rule as the tab branch.
                if ((i & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1907444483, i, -1,
                                "ua.com.soltetec.ui.compose.base.AppBarComposeView.setBottomContent.<anonymous> (AppBarComposeView.kt:86)");
                    }
                    // Only this branch uses type as a Function3 and function as a
                    // BottomContentHost. BottomContentLambda captures both inside a remembered
                    // composable.
                    AlertLayout.Layout(null, false, false, false, false, false,
                            ComposableLambdaKt.rememberComposableLambda(-470139507, true,
                            new BottomContentLambda((Function3) type, (BottomContentHost) function), composer, 54), composer, 1572864, 63);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return;
        }
    }
}
