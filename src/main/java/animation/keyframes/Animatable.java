/*
 * Contract for keyframed values that build a runtime animation, expose their keyframes and report
 * whether they are static.
 */
package animation.keyframes;

import animation.runtime.KeyframeAnimation;

import java.util.List;

public interface Animatable {
   KeyframeAnimation createAnimation();

   List getKeyframes();

   boolean isStatic();
}
