package q1;

import android.view.View;
import androidx.transition.TransitionValues;
import java.util.Map;

/**
 * AndroidX transition's TransitionValues under a short name, seen through its fields: a is the
 * values map (the same map, so what is put here is captured), b the view.
 */
public final class s_2 {
  public final Map<String, Object> a;
  public final View b;

  s_2(TransitionValues values) {
    this.a = values.values;
    this.b = values.view;
  }

  static s_2 of(TransitionValues values) {
    return values == null ? null : new s_2(values);
  }
}
