package chat.ui;

import androidx.compose.material.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two nested content lambdas. Kind 0 draws the main chat content, and any other
 * kind wraps kind 0 in a CompositionLocalProvider.
 */
public final class ChatViewLambda implements Function2 {
   public final int kind;
   public final ChatView owner;

   public ChatViewLambda(final ChatView owner, final int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   public final void content(Composer $composer, int $changed) {
      int kind = this.kind;
      ChatView owner = this.owner;
      if (kind == 0) {
         // Skips only when the low two bits equal 2, meaning no inputs changed, and the composer
         // allows skipping. Otherwise the body runs again.
         if (!(($changed & 3) == 2 && $composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventStart(-1846781221, $changed, -1, "ua.com.soltetec.components.orders.accepted.chat.ChatView.Content.<anonymous>.<anonymous> (ChatView.kt:311)");
            }

            // Reads the view model, action dispatcher, view state and UI state from the owner on
            // every run, so each recomposition sees their current values.
            ChatView.composables.chatMainContent(
               ChatView.Companion.viewModelOf(owner),
               owner.actionDispatcher,
               owner.getViewState(),
               owner.uiState,
               $composer,
               24576
            );
            if (ComposerKt.isTraceInProgress()) {
               ComposerKt.traceEventEnd();
            }
         } else {
            // A skipped group must still call skipToGroupEnd so the composer moves past this
            // group's slots.
            $composer.skipToGroupEnd();
         }
      } else if (!(($changed & 3) == 2 && $composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1341831653, $changed, -1, "ua.com.soltetec.components.orders.accepted.chat.ChatView.Content.<anonymous> (ChatView.kt:310)");
         }

         // Content is shown without the minimum interactive size enforcement
         CompositionLocalKt.CompositionLocalProvider(
            InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentEnforcement().provides(false),
            (Function2) ComposableLambdaKt.rememberComposableLambda(-1846781221, true, new ChatViewLambda(owner, 0), $composer, 54),
            $composer,
            ProvidedValue.$stable | 48
         );
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Both cases call content, because the real branch on kind happens inside content.
      switch (this.kind) {
         case 0:
            this.content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
         default:
            this.content((Composer) composer, ((Number) changed).intValue());
            return Unit.INSTANCE;
      }
   }
}
