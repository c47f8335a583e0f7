/*
 * Composable body that draws errorItemMenu for the message held in messageState, with the captured
 * enabled flag, the retry and dismiss callbacks, and an alpha taken from a State. It skips when
 * Compose reports no change and skipping is allowed.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatMessageErrorLambda implements Function2 {
   public final ErrorMessageItem messageState;
   public final boolean enabled;
   public final Function1 onRetry;
   public final Function0 onDismiss;
   /**
    * Holds a Number and is read during composition, so each new value recomposes this body with
    * the new alpha.
    */
   public final State alphaState;

   public ChatMessageErrorLambda(final ErrorMessageItem messageState, final boolean enabled, final Function1 onRetry, final Function0 onDismiss, final State alphaState) {
      this.messageState = messageState;
      this.enabled = enabled;
      this.onRetry = onRetry;
      this.onDismiss = onDismiss;
      this.alphaState = alphaState;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int $changed = ((Number) changed).intValue();
      if (!(($changed & 3) == 2 && $composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2087665563, $changed, -1, "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.ChatMessageWithError.<anonymous>.<anonymous>.<anonymous> (ChatView.kt:689)");
         }

         // The cast assumes alphaState holds a Number; any other value throws ClassCastException
         // here.
         Modifier alphaModifier = AlphaKt.alpha(Modifier.Companion, ((Number) this.alphaState.getValue()).floatValue());
         ChatView.composables.errorItemMenu(
            alphaModifier,
            this.messageState.message,
            this.enabled,
            this.onRetry,
            this.onDismiss,
            $composer,
            196608,
            0
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // A skipped run still has to tell the composer to jump past this group's slots.
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
