package q1;

import android.animation.Animator;
import android.graphics.Path;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.PathMotion;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * AndroidX transition's Transition under a short name, for subclasses that capture and animate
 * through the short members: o captures the start values, s the end values, x makes the animator;
 * G gives the path motion.
 */
public abstract class m_2 extends Transition {

  public abstract void o(@NonNull s_2 transitionValues);

  public abstract void s(@NonNull s_2 transitionValues);

  @Nullable
  public Animator x(@NonNull ViewGroup sceneRoot, @Nullable s_2 startValues, @Nullable s_2 endValues) {
    return null;
  }

  public PathMotionHandle G() {
    return new PathMotionHandle(getPathMotion());
  }

  @Override
  public void captureStartValues(@NonNull TransitionValues transitionValues) {
    o(s_2.of(transitionValues));
  }

  @Override
  public void captureEndValues(@NonNull TransitionValues transitionValues) {
    s(s_2.of(transitionValues));
  }

  @Nullable
  @Override
  public Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues,
      @Nullable TransitionValues endValues) {
    return x(sceneRoot, s_2.of(startValues), s_2.of(endValues));
  }

  /** The transition's PathMotion: a gives the path between two points. */
  public static final class PathMotionHandle {
    private final PathMotion motion;

    PathMotionHandle(PathMotion motion) {
      this.motion = motion;
    }

    public Path a(float startX, float startY, float endX, float endY) {
      return motion.getPath(startX, startY, endX, endY);
    }
  }
}
