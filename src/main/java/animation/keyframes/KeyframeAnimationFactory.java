/*
 * Holds keyframes together with an int type that decides which runtime animation class
 * createAnimation builds. The list constructor keeps the keyframes as given and stores the type it
 * is passed. The ArrayList constructor first runs matchStopPositions so that both values of each
 * ValuePair share one positions array, and it always uses type 1.
 */
package animation.keyframes;

import animation.content.PositionedValues;
import animation.runtime.DefaultAnimation;
import animation.runtime.KeyframeAnimation;
import animation.runtime.ModeAnimation;
import animation.runtime.PlainAnimation;
import animation.runtime.VariantAnimation;
import animation.value.ValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyframeAnimationFactory extends BaseKeyframes {
   /**
    * Selects the animation built in createAnimation. Values 0 to 5 have explicit cases, and any
    * other value falls through to VariantAnimation with argument 1.
    */
   public final int type;

   public KeyframeAnimationFactory(List keyframes, int type) {
      super(keyframes);
      this.type = type;
   }

   public KeyframeAnimationFactory(ArrayList keyframes) {
      // The list is changed in place before the superclass stores it, so the caller's ArrayList
      // ends up holding the rebuilt pairs.
      super(matchStopPositions(keyframes));
      this.type = 1;
   }

   // Where the two values of a pair have different stop counts, both are rebuilt on the merged, de-duplicated positions.
   private static ArrayList matchStopPositions(ArrayList keyframes) {
      for(int index = 0; index < keyframes.size(); ++index) {
         ValuePair pair = (ValuePair)keyframes.get(index);
         PositionedValues start = (PositionedValues)pair.start;
         PositionedValues end = (PositionedValues)pair.end;
         if (start != null && end != null) {
            float[] startPositions = start.positions;
            int startCount = startPositions.length;
            float[] endPositions = end.positions;
            // Pairs whose stop counts already match are left untouched. This holds even if their
            // positions differ.
            if (startCount != endPositions.length) {
               int total = endPositions.length + startPositions.length;
               float[] merged = new float[total];
               System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
               System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
               Arrays.sort(merged);
               int unique = 0;
               // NaN compares unequal to every float, so the first sorted value is always kept.
               float last = Float.NaN;

               for(int i = 0; i < total; ++i) {
                  float value = merged[i];
                  // The array is sorted, so equal values sit next to each other and one comparison
                  // with the last kept value is enough to drop duplicates. For example, start [0,
                  // 0.5, 1] and end [0, 1] merge to [0, 0, 0.5, 1, 1], which reduces to [0, 0.5,
                  // 1].
                  if (value != last) {
                     merged[unique] = value;
                     unique = unique + 1;
                     last = merged[i];
                  }
               }

               startPositions = Arrays.copyOfRange(merged, 0, unique);
               start = start.withPositions(startPositions);
               // Both values get the same merged array, so afterwards their stop counts are equal.
               end = end.withPositions(startPositions);
               pair = new ValuePair(start, end);
            }
         }

         keyframes.set(index, pair);
      }

      return keyframes;
   }

   @Override
   public final KeyframeAnimation createAnimation() {
      KeyframeAnimation animation;
      // Types 1, 3 and 4 all build ModeAnimation, with arguments 0, 1 and 2 respectively. Types 2
      // and default both build VariantAnimation, with 0 and 1.
      switch(this.type) {
      case 0:
         animation = new DefaultAnimation(this.keyframes);
         break;
      case 1:
         animation = new ModeAnimation(this.keyframes, 0);
         break;
      case 2:
         animation = new VariantAnimation(this.keyframes, 0);
         break;
      case 3:
         animation = new ModeAnimation(this.keyframes, 1);
         break;
      case 4:
         animation = new ModeAnimation(this.keyframes, 2);
         break;
      case 5:
         animation = new PlainAnimation(this.keyframes);
         break;
      default:
         animation = new VariantAnimation(this.keyframes, 1);
      }

      return animation;
   }
}
