package shimmer

import android.graphics.Color

/** The placeholders' gray: black at the given percent of opacity, drawn over the light surface. */
fun shimmerColor(percent: Int): Int = Color.argb(255 * percent / 100, 0, 0, 0)
