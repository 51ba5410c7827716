/*
 * Gives a view a circular outline: the circle's bounding square is moved to centre on (centerX,
 * centerY), rounded out to whole pixels, and becomes a rounded rectangle whose corner radius
 * equals radius.
 */
package discovery

import android.graphics.Outline
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewOutlineProvider

class CircleOutlineProvider(
    private val radius: Float,
    private val centerX: Float,
    private val centerY: Float
) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        val size = radius * 2f
        val boundingRect = RectF(0f, 0f, size, size)
            .apply { offsetTo(centerX - radius, centerY - radius) }
        val roundOutRect = Rect()
            .apply { boundingRect.roundOut(this) }
        outline.setRoundRect(roundOutRect, radius)
    }

}
