/*
 * Animates a two-dimensional value as two independent one-dimensional keyframe sources, one for x
 * and one for y. createAnimation builds a separate animation for each axis and joins them in a
 * SplitDimensionAnimation.
 */
package animation.keyframes;

import animation.runtime.KeyframeAnimation;
import animation.runtime.SplitDimensionAnimation;

import java.util.List;

public final class SplitDimensionAnimatable implements Animatable {
   public final SimpleKeyframes xAnimatable;
   public final SimpleKeyframes yAnimatable;

   public SplitDimensionAnimatable(SimpleKeyframes xAnimatable, SimpleKeyframes yAnimatable) {
      this.xAnimatable = xAnimatable;
      this.yAnimatable = yAnimatable;
   }

   @Override
   public final KeyframeAnimation createAnimation() {
      KeyframeAnimation xAnimation = this.xAnimatable.createAnimation();
      KeyframeAnimation yAnimation = this.yAnimatable.createAnimation();
      SplitDimensionAnimation animation = new SplitDimensionAnimation(xAnimation, yAnimation);
      return animation;
   }

   @Override
   public final List getKeyframes() {
      // There is no combined keyframe list. Callers must use createAnimation or read each axis
      // field directly.
      throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
   }

   @Override
   public final boolean isStatic() {
      boolean result;
      // The value counts as static only when both axes are static. A single animated axis makes
      // the whole value animated.
      if (this.xAnimatable.isStatic() && this.yAnimatable.isStatic()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
