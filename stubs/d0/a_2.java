package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/** AndroidX core's ContextCompat under a short name: d reads a colour, f a drawable. */
public final class a_2 {
  private a_2() {
  }

  public static int d(Context context, int id) {
    return ContextCompat.getColor(context, id);
  }

  public static Drawable f(Context context, int id) {
    return ContextCompat.getDrawable(context, id);
  }
}
