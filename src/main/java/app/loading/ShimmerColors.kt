/*
 * Returns a gray with red, green and blue each 170 and the given 0–255 alpha.
 */
package app.loading

import android.graphics.Color

fun grayWithAlpha(alpha: Int): Int {
    return Color.argb(alpha, 170, 170, 170)
}
