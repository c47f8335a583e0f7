/*
 * Composable body, kept as one shared instance, that draws the localized chat message label as
 * AppText in the paletteG colour, with the other AppText arguments left null or zero.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.components.AppTextComponentsKt;
import app.theme.AppColor;

import ua.com.soltetec.client.R;

public final class ChatMessageLabelLambda implements Function2 {
   public static final ChatMessageLabelLambda instance = new ChatMessageLabelLambda();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int $changed = ((Number) changed).intValue();
      // Skips when the low two bits are 2, meaning no change, and the composer permits skipping.
      if (!(($changed & 3) == 2 && $composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-862572315, $changed, -1, "ua.com.soltetec.components.orders.accepted.chat.ComposableSingletons$ChatViewKt.lambda-5.<anonymous> (ChatView.kt:1607)");
         }

         // Resolved on every run that is not skipped, from the resources in scope at this point of
         // the UI.
         final String label = StringResources_androidKt.stringResource(R.string.ui_order_chat_message_label, $composer, 0);
         AppTextComponentsKt.AppText(label, null, AppColor.paletteG(), null, 0, 0, 0, 0, $composer, 0, 250);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
