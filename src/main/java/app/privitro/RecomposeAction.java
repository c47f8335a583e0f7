/*
 * Captures the arguments of a composable call so Compose can invoke it again as a Function2 that
 * receives the composer and a flags Integer. Both branches pass the same stored modifier, state
 * and onEvent. classId 0 calls BottomContent, and any other value calls
 * DeleteAccountReasonsContent.
 */
package app.privitro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-runs one of the composables when its scope recomposes; classId selects which one.
public final class RecomposeAction implements Function2 {
   public final int classId;
   public final PriviTroComposables composables;
   public final Modifier modifier;
   public final ReasonViewModel state;
   public final Function1 onEvent;
   /**
    * Changed and default masks from the first call. The changed mask is reused on every re-run,
    * and defaults is passed through unchanged.
    */
   public final int changed;
   public final int defaults;

   public RecomposeAction(PriviTroComposables composables, Modifier modifier, ReasonViewModel state, Function1 onEvent, int changed, int defaults, int classId) {
      this.classId = classId;
      this.composables = composables;
      this.modifier = modifier;
      this.state = state;
      this.onEvent = onEvent;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object flags) {
      switch(this.classId) {
      case 0:
         Composer currentComposer = (Composer)composer;
         ((Integer)flags).intValue();
         // OR-ing in the low bit before updateChangedFlags marks the call as forced, so Compose
         // runs the body instead of skipping it.
         this.composables.BottomContent(this.modifier, this.state, this.onEvent, currentComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      default:
         Composer contentComposer = (Composer)composer;
         ((Integer)flags).intValue();
         this.composables.DeleteAccountReasonsContent(this.modifier, this.state, this.onEvent, contentComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      }
   }
}
