/*
 * Composable callback that replays one of two ChatViewComposables calls with the modifier, message
 * and flags captured at construction. Kind 0 replays chatItemTime, and any other kind replays
 * chatOrderStatusItem; both paths handle their arguments the same way.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.chat.ChatMessage;

public final class ChatMessageItemLambda implements Function2 {
   public final int kind;
   public final ChatViewComposables renderer;
   public final Modifier modifier;
   public final ChatMessage message;
   public final int $changed;
   /**
    * Default-argument mask of the original call, passed through untouched.
    */
   public final int $default;

   public ChatMessageItemLambda(final ChatViewComposables renderer, final Modifier modifier, final ChatMessage message, final int $changed, final int $default, final int kind) {
      this.kind = kind;
      this.renderer = renderer;
      this.modifier = modifier;
      this.message = message;
      this.$changed = $changed;
      this.$default = $default;
   }

   private void invokeTimeItem(Composer composer) {
      ChatViewComposables renderer = this.renderer;
      Modifier modifier = this.modifier;
      ChatMessage message = this.message;
      // Bit 0 OR-ed into the captured flags forces the replay to recompose instead of skipping.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      renderer.chatItemTime(modifier, message, composer, changedFlags, this.$default);
   }

   private void invokeOrderStatusItem(Composer composer) {
      ChatViewComposables renderer = this.renderer;
      Modifier modifier = this.modifier;
      ChatMessage message = this.message;
      // Same flag handling as the time item, so both kinds behave alike on replay.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      renderer.chatOrderStatusItem(modifier, message, composer, changedFlags, this.$default);
   }

   @Override
   public final Object invoke(Object composer, Object force) {
      Object result;
      // Any kind other than 0, such as 1 or 5, takes the order-status branch.
      switch (this.kind) {
         case 0:
            this.invokeTimeItem((Composer) composer);
            result = Unit.INSTANCE;
            break;
         default:
            this.invokeOrderStatusItem((Composer) composer);
            result = Unit.INSTANCE;
      }

      return result;
   }
}
