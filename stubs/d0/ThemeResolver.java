package d0;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;

/** AndroidX core's ContextCompat under another name: a colour, or a colour state list. */
public final class ThemeResolver {
  private ThemeResolver() {
  }

  public static int getColor(Context context, int id) {
    return ContextCompat.getColor(context, id);
  }

  public static ColorStateList resolveColorStateList(Context context, int id) {
    return ContextCompat.getColorStateList(context, id);
  }
}
