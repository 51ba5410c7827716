package h0;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableCompat;

/** AndroidX core's DrawableCompat under a short name: c clears the colour filter. */
public final class a_2 {
  private a_2() {
  }

  public static void c(Drawable drawable) {
    DrawableCompat.clearColorFilter(drawable);
  }
}
