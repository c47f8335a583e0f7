/*
 * Replays a deferred composable call as a two-argument function that receives the current Composer
 * first and an Integer second. The kind given to the constructor selects the target. Kinds 0, 1,
 * 3, 4 and 5 call a bottom bar style method on the view in param1, passing the modifier, the
 * enabled flag and a Function1 from param3. Kind 2 renders cashback content with a
 * CashbackViewModel, and any other kind renders a payment links title price with PriceDetails.
 * Every branch returns Unit.
 */
package app.compose.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import addresses.MyAddressesView2;
import app.cashback.ui.CashbackView;
import app.cashback.ui.CashbackViewModel;
import app.feedback.rating.FeedbackCommentScreen;
import app.ui.sheet.PaymentLinksAlert;
import app.ui.sheet.PriceDetails;
import account.delete.DeleteAccountComposables;
import editemail.EditEmailFieldView;

public final class ComposableRenderCallback implements Function2 {
    public final int $r8$classId;
    public final boolean enabled;
    public final int flags1;
    public final int flags2;
    public final Object param1;
    public final Modifier param2;
    public final Object param3;

    /**
     * Stores param3 untyped, which fits kinds whose third object is a view model or PriceDetails.
     * The kind must agree with the runtime types of dto and param3, or invoke throws
     * ClassCastException.
     */
    public ComposableRenderCallback(Object dto, Modifier param2, Object param3, boolean enabled, int flags1, int flags2, int kind) {
        this.$r8$classId = kind;
        this.param1 = dto;
        this.param2 = param2;
        this.param3 = param3;
        this.enabled = enabled;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Fills the same fields as the other constructor, but types param3 as Function1 for the kinds
     * whose target takes a callback.
     */
    public ComposableRenderCallback(Object dto, Modifier param2, boolean enabled, Function1 param3, int flags1, int flags2, int kind) {
        this.$r8$classId = kind;
        this.param1 = dto;
        this.param2 = param2;
        this.enabled = enabled;
        this.param3 = param3;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        // Each branch sends flags1 | 1 through updateChangedFlags and passes flags2 unchanged as
        // the last argument. For flags1 = 6 the target receives updateChangedFlags(7), and for
        // flags1 = 7 it is still updateChangedFlags(7).
        int i2 = this.flags1;
        Object obj3 = this.param3;
        Object obj4 = this.param1;
        switch (i) {
            // Kind 0: param1 is an UpdateTextFieldView whose BottomBar gets the modifier, the
            // enabled flag and the callback.
            case 0:
                UpdateTextFieldView updateTextFieldView = (UpdateTextFieldView) obj4;
                Modifier modifier = this.param2;
                boolean z = this.enabled;
                Function1 function1 = (Function1) obj3;
                int i3 = this.flags2;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                updateTextFieldView.BottomBar(modifier, z, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
                return Unit.INSTANCE;
            // Kind 1: the same shape on a MyAddressesView2, through bottomBarContent.
            case 1:
                MyAddressesView2 myAddressesView2 = (MyAddressesView2) obj4;
                Modifier modifier2 = this.param2;
                boolean z2 = this.enabled;
                Function1 function12 = (Function1) obj3;
                int i4 = this.flags2;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                myAddressesView2.bottomBarContent(modifier2, z2, function12, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i4);
                return Unit.INSTANCE;
            // Kind 2: param3 is a CashbackViewModel, and in this call it comes before the enabled
            // flag.
            case 2:
                CashbackView cashbackView = (CashbackView) obj4;
                Modifier modifier3 = this.param2;
                CashbackViewModel cashbackViewModel = (CashbackViewModel) obj3;
                boolean z3 = this.enabled;
                int i5 = this.flags2;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                cashbackView.cashbackContent(modifier3, cashbackViewModel, z3, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i5);
                return Unit.INSTANCE;
            // Kind 3: BottomBar on DeleteAccountComposables, with the Function1 from param3.
            case 3:
                DeleteAccountComposables deleteAccountComposables = (DeleteAccountComposables) obj4;
                Modifier modifier4 = this.param2;
                boolean z4 = this.enabled;
                Function1 function13 = (Function1) obj3;
                int i6 = this.flags2;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                deleteAccountComposables.BottomBar(modifier4, z4, function13, composer4, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i6);
                return Unit.INSTANCE;
            // Kind 4: bottomBar on an EditEmailFieldView.
            case 4:
                EditEmailFieldView editEmailFieldView = (EditEmailFieldView) obj4;
                Modifier modifier5 = this.param2;
                boolean z5 = this.enabled;
                Function1 function14 = (Function1) obj3;
                int i7 = this.flags2;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                editEmailFieldView.bottomBar(modifier5, z5, function14, composer5, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i7);
                return Unit.INSTANCE;
            // Kind 5: feedbackBottomContent on a FeedbackCommentScreen.
            case 5:
                FeedbackCommentScreen feedbackCommentScreen = (FeedbackCommentScreen) obj4;
                Modifier modifier6 = this.param2;
                boolean z6 = this.enabled;
                Function1 function15 = (Function1) obj3;
                int i8 = this.flags2;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                feedbackCommentScreen.feedbackBottomContent(modifier6, z6, function15, composer6, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i8);
                return Unit.INSTANCE;
            // Any other kind, negative ones included, needs param1 to be a PaymentLinksAlert and
            // param3 a PriceDetails for titlePrice.
            default:
                PaymentLinksAlert paymentLinksAlert = (PaymentLinksAlert) obj4;
                Modifier modifier7 = this.param2;
                PriceDetails priceDetails = (PriceDetails) obj3;
                boolean z7 = this.enabled;
                int i9 = this.flags2;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                paymentLinksAlert.titlePrice(modifier7, priceDetails, z7, composer7, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i9);
                return Unit.INSTANCE;
        }
    }
}
