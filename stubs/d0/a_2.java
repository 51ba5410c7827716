package d0;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

/**
 * AndroidX core's ContextCompat under a short name: d reads a colour (a theme attribute's colour when
 * given an attribute, as the loading placeholders give it), f a drawable.
 */
public final class a_2 {
  private a_2() {
  }

  public static int d(Context context, int id) {
    if ("attr".equals(context.getResources().getResourceTypeName(id))) {
      android.util.TypedValue value = new android.util.TypedValue();
      context.getTheme().resolveAttribute(id, value, true);
      return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
    return ContextCompat.getColor(context, id);
  }

  public static Drawable f(Context context, int id) {
    return ContextCompat.getDrawable(context, id);
  }
}
