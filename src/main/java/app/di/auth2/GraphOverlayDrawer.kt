/*
 * Draws a highlighted graph point in layers, each painted over the one before: the background
 * line, two highlight rings, a filled dot with its outline, the shadow path, and then the text.
 * With a tooltipOffset of 8, the rings have radii 16 and 12 and the dot has radius 8.
 */
package app.di.auth2

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import com.belleto.mobile.app.overview.plugins.totals.ExpensesGraphView

internal class GraphOverlayDrawer(
    private val backgroundDrawer: ExpensesGraphView.LineRenderable,
    private val center: PointF,
    private val graphView: ExpensesGraphView,
    private val path: Path,
    private val foregroundDrawer: ExpensesGraphView.TextRenderable
) : (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        backgroundDrawer.draw(canvas)
        canvas.drawCircle(center.x, center.y, graphView.tooltipOffset * 2f, graphView.highlightPaint)
        canvas.drawCircle(center.x, center.y, graphView.tooltipOffset * 1.5f, graphView.highlightPaint)
        canvas.drawCircle(center.x, center.y, graphView.tooltipOffset, graphView.dotPaint)
        canvas.drawCircle(center.x, center.y, graphView.tooltipOffset, graphView.outlinePaint)

        canvas.drawPath(path, graphView.shadowPaint)

        foregroundDrawer.draw(canvas)
    }
}
