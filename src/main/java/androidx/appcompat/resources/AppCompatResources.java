/*
 * Resolves colour state lists and drawables for a Context. On API 23 and above, colour lists come
 * straight from the platform. Below that, a per-Context cache is checked first; on a miss the XML
 * is inflated here and cached, and ContextCompat is used only when inflation yields null. Cached
 * entries are keyed by resource id, guarded by cacheLock, and carry the Configuration they were
 * built under, so a changed configuration invalidates them. Drawables are handed to
 * ResourceManagerInternal.
 */
package androidx.appcompat.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ColorStateListInflaterCompat;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;

@SuppressLint({"RestrictedAPI"})
public final class AppCompatResources {
    // Every read and write of colorStateListCache holds this lock, because neither WeakHashMap nor
    // SparseArray is synchronized.
    public static final Object cacheLock = new Object();
    // Contexts are weak keys, so a Context's entries can be dropped once that Context is otherwise
    // unreachable.
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    public static ColorStateList getColorStateList(Context context, int resId) {
        // This path bypasses the cache, so nothing is stored on API 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }
        // A cache hit wins, and a fresh inflation is cached. Only when inflation gives null does
        // ContextCompat handle the id.
        ColorStateList inflated = createColorStateListFromXml(context, resId);
        if (inflated != null) {
            addColorStateList(context, resId, inflated);
            return inflated;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    public static TypedValue getTypedValue() {
        // Each thread gets one TypedValue, created on the first call and reused after that, so its
        // contents must be read before the next use on the same thread.
        ThreadLocal<TypedValue> threadLocal = typedValueCache;
        TypedValue typedValue = threadLocal.get();
        if (typedValue != null) {
            return typedValue;
        }
        TypedValue newValue = new TypedValue();
        threadLocal.set(newValue);
        return newValue;
    }

    public static void addColorStateList(Context context, int resId, ColorStateList csl) {
        synchronized (cacheLock) {
            WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> map = colorStateListCache;
            SparseArray<ColorStateListCacheEntry> entries = map.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                map.put(context, entries);
            }
            // Captures the current Configuration for later validity checks; append replaces any
            // existing entry for the same id.
            entries.append(resId, new ColorStateListCacheEntry(csl, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = colorStateListCache.get(context);
            if (entries != null) {
                if (entries.size() > 0) {
                    ColorStateListCacheEntry entry = entries.get(resId);
                    if (entry != null) {
                        // A hit needs an equal Configuration. For example, an entry cached before
                        // a rotation no longer matches, so it is removed and null makes the caller
                        // inflate and cache again.
                        if (entry.configuration.equals(context.getResources().getConfiguration())) {
                            return entry.colorStateList;
                        }
                        entries.remove(resId);
                    }
                }
            }
            return null;
        }
    }

    public static ColorStateList createColorStateListFromXml(Context context, int resId) {
        // A plain colour value is not XML, so null here sends the caller on to ContextCompat.
        if (isColorStateListResource(context, resId)) {
            return null;
        }
        Resources r = context.getResources();
        // getXml is outside the try, so its failures reach the caller; only inflation errors are
        // logged and turned into null.
        XmlResourceParser parser = r.getXml(resId);
        try {
            return ColorStateListInflaterCompat.createFromXml(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }

    public static boolean isColorStateListResource(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs is true, so references are followed to their final value before the type is
        // read.
        r.getValue(resId, value, true);
        int type = value.type;
        // true for the integer colour value types (28..31)
        return type >= 28 && type <= 31;
    }

    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList csl, Configuration config) {
            this.colorStateList = csl;
            this.configuration = config;
        }
    }
}
