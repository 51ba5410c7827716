/*
 * Resolves a color resource and replaces its alpha with a fraction.
 */
package app.loading

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

fun Context.contextColorWithAlpha(@ColorRes colorId: Int, alpha: Float): Int {
    return resources.resourceColorWithAlpha(colorId, alpha)
}

fun Resources.resourceColorWithAlpha(@ColorRes colorId: Int, alpha: Float): Int {
    val color = ResourcesCompat.getColor(this, colorId, null)
    // The alpha fraction (0–1) is scaled to 0–255 by truncation, so 0.5 gives 127. The resource's
    // own alpha is discarded.
    return Color.argb((alpha * 255).toInt(), Color.red(color), Color.green(color), Color.blue(color))
}
