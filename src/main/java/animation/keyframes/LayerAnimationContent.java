/*
 * Plain holder of a layer's animatable properties, with one path value and eight keyframe sources.
 * It acts as a ContentSource but produces no drawable itself. Every field is final and set only
 * through the constructor.
 */
package animation.keyframes;

import animation.content.ContentSource;
import animation.drawing.DrawableContent;
import animation.layer.DrawingLayer;
import animation.path.PathValue;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

public final class LayerAnimationContent implements ContentSource {
   public final KeyframeAnimationFactory endKeyframes;
   public final PathValue composition;
   public final Animatable keyframes;
   public final KeyframeAnimationFactory pathKeyframes;
   public final SimpleKeyframes position;
   public final SimpleKeyframes rotation;
   public final SimpleKeyframes scale;
   public final SimpleKeyframes startAnimatable;
   public final SimpleKeyframes opacity;
   public boolean disposed = false;

   public LayerAnimationContent() {
      // The no-argument form leaves all nine properties null, so readers of any field must handle
      // null.
      this((PathValue)null, (Animatable)null, (KeyframeAnimationFactory)null, (SimpleKeyframes)null, (KeyframeAnimationFactory)null, (SimpleKeyframes)null, (SimpleKeyframes)null, (SimpleKeyframes)null, (SimpleKeyframes)null);
   }

   /**
    * The parameter order differs from the field declaration order. The parameters run composition,
    * keyframes, pathKeyframes, startAnimatable, endKeyframes, rotation, opacity, scale, position,
    * and callers must pass arguments in that order.
    */
   public LayerAnimationContent(PathValue composition, Animatable keyframes, KeyframeAnimationFactory pathKeyframes, SimpleKeyframes startAnimatable, KeyframeAnimationFactory endKeyframes, SimpleKeyframes rotation, SimpleKeyframes opacity, SimpleKeyframes scale, SimpleKeyframes position) {
      this.composition = composition;
      this.keyframes = keyframes;
      this.pathKeyframes = pathKeyframes;
      this.startAnimatable = startAnimatable;
      this.endKeyframes = endKeyframes;
      this.rotation = rotation;
      this.opacity = opacity;
      this.scale = scale;
      this.position = position;
   }

   // This model produces no drawable content of its own.
   @Override
   public final DrawableContent toContent(LottieDrawable drawable, LottieComposition composition, DrawingLayer layer) {
      return null;
   }
}
