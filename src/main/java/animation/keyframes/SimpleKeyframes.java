/*
 * Keyframe list whose createAnimation always wraps the same keyframes in a new SimpleAnimation.
 */
package animation.keyframes;

import animation.runtime.SimpleAnimation;

import java.util.List;

public final class SimpleKeyframes extends BaseKeyframes {
   @Override
   public final SimpleAnimation createAnimation() {
      SimpleAnimation animation = new SimpleAnimation(this.keyframes);
      return animation;
   }

   public SimpleKeyframes(List keyframes) {
      super(keyframes);
   }
}
