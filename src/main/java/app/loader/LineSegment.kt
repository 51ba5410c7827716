package app.loader

import android.graphics.PointF

/**
 * Moves current along the line from start to end as progress goes from 0 to 1.
 */
internal class LineSegment(
    val start: PointF = PointF(),
    initialEnd: PointF = PointF()
) {

    /**
     * Holds the passed PointF itself, so setPoints also writes into the caller's object; start
     * behaves the same.
     */
    private val end: PointF = initialEnd

    // About to turn this into a Line Function y = mx+c;

    // SLOPE for Y = MX + C
    private var m = (end.y - start.y) / (end.x - start.x)

    //  INTERCEPT = for Y = MX + C
    private var c = start.y - m * start.x

    val current: PointF = PointF().also { it.set(start) }
    /**
     * PointF compares by value, so this is true once progress has moved current off start.
     */
    val isMoving: Boolean get() = start != current

    fun setPoints(startX: Float, startY: Float, endX: Float, endY: Float) {
        start.set(startX, startY)
        end.set(endX, endY)
        current.set(start)

        m = (end.y - start.y) / (end.x - start.x)

        c = start.y - m * start.x
    }

    fun setProgress(p: Float) {
        when (p) {
            0F -> current.set(start)
            else -> {
                // Example: start (0, 0), end (10, 20) gives m = 2, c = 0; p = 0.5 gives (5, 10).
                val rx = start.x + (end.x - start.x) * p
                val ry = start.y + (end.y - start.y) * p
                current.set(rx, ry)
            }
        }
    }
}
