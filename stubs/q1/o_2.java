package q1;

import android.view.ViewGroup;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

/** AndroidX transition's TransitionManager under a short name: a begins a delayed transition. */
public final class o_2 {
  private o_2() {
  }

  public static void a(ViewGroup sceneRoot, Transition transition) {
    TransitionManager.beginDelayedTransition(sceneRoot, transition);
  }
}
