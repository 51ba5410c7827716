/*
 * Fills the rectangle from leftPoint.x to rightPoint.x and from topPoint.y to bottom with paint,
 * limited to clipPath. The save/restore pair keeps the clip from affecting later drawing on the
 * same canvas.
 */
package app.di.auth2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF

internal class GraphClipDrawer(
    private val clipPath: Path,
    private val leftPoint: PointF,
    private val topPoint: PointF,
    private val rightPoint: PointF,
    private val bottom: Float,
    private val paint: Paint
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        canvas.drawRect(leftPoint.x, topPoint.y, rightPoint.x, bottom, paint)
        canvas.restore()
    }
}
