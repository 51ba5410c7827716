package p0;

import androidx.core.util.Preconditions;

/** AndroidX core's Preconditions under a short name: b checks that a reference is not null. */
public final class i_2 {
  private i_2() {
  }

  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }
}
