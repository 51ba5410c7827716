package j;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * AppCompat's drawable manager (androidx.appcompat.widget.ResourceManagerInternal) under another
 * name: getInstance is its get().
 */
public final class ResourceDrawableCache {
  private static final ResourceDrawableCache INSTANCE = new ResourceDrawableCache();

  private ResourceDrawableCache() {
  }

  public static ResourceDrawableCache getInstance() {
    return INSTANCE;
  }

  public Drawable getDrawable(Context context, int resId) {
    return ResourceManagerInternal.get().getDrawable(context, resId);
  }
}
