package q0;

import androidx.core.view.ViewCompat;

/** AndroidX core's ViewCompat under a short name: j makes a new view id. */
public final class v_2 {
  private v_2() {
  }

  public static int j() {
    return ViewCompat.generateViewId();
  }
}
