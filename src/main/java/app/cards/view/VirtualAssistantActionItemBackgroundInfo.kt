/*
 * Pairs each action-item background drawable with a callback that draws a matching outline for the
 * shimmer animation. The companion object holds four presets. Three of them read the corner radius
 * from resources, trace a clockwise path from the top-left corner over the DrawInfo's width and
 * height, bend the chosen corners with quadratic curves and fill the path with the supplied paint.
 * The rectangle preset skips the path and fills the whole area.
 */
package app.cards.view

import android.graphics.Path
import androidx.annotation.DrawableRes
import app.loader.DrawInfo
import app.resources.ids.BackgroundResIds
import app.resources.ids.SecondaryResourceIds

/**
 * Visual data for the message action item.
 *
 * @property backgroundRes Drawable background [Int] resource id for the message action item.
 * @property customShimmeringRenderCallback Shimmering callback reports desired [Path] shape for the shimmering animation.
 */
data class VirtualAssistantActionItemBackgroundInfo(
    @DrawableRes val backgroundRes: Int,
    val customShimmeringRenderCallback: (DrawInfo) -> Unit
) {

    companion object {

        // Rounded corners are only drawn when the corner radius is positive.
        val roundedExceptTopLeft: VirtualAssistantActionItemBackgroundInfo =
            VirtualAssistantActionItemBackgroundInfo(BackgroundResIds.roundedExceptTopLeft) {
                // The radius is read again on every draw call. Each rounded corner is a quadratic
                // curve whose control point is the sharp corner; for width 200 and radius 16, the
                // top edge stops at x 184 and then curves to (200, 16).
                val cornerRadius: Float = it.resources.getDimension(SecondaryResourceIds.secondResId)
                val canvas = it.canvas
                val width = it.width
                val height = it.height
                val path = Path()
                path.moveTo(0f, 0f)
                path.lineTo(width - cornerRadius, 0f)
                if (cornerRadius > 0f) {
                    path.quadTo(width, 0f, width, cornerRadius)
                }
                path.lineTo(width, height - cornerRadius)
                if (cornerRadius > 0f) {
                    path.quadTo(width, height, width - cornerRadius, height)
                }
                path.lineTo(cornerRadius, height)
                if (cornerRadius > 0f) {
                    path.quadTo(0f, height, 0f, height - cornerRadius)
                }
                // The top-left corner stays sharp because the left edge runs straight back to the
                // origin.
                path.lineTo(0f, 0f)
                path.close()
                canvas.drawPath(path, it.paint)
            }

        /**
         * Only the top-right corner is curved; the other three corners are square.
         */
        val topRightRounded: VirtualAssistantActionItemBackgroundInfo =
            VirtualAssistantActionItemBackgroundInfo(BackgroundResIds.topRightRounded) {
                val cornerRadius: Float = it.resources.getDimension(SecondaryResourceIds.secondResId)
                val canvas = it.canvas
                val width = it.width
                val height = it.height
                val path = Path()
                path.moveTo(0f, 0f)
                path.lineTo(width - cornerRadius, 0f)
                if (cornerRadius > 0f) {
                    path.quadTo(width, 0f, width, cornerRadius)
                }
                // The right edge runs to the full height, so the bottom corners stay sharp.
                path.lineTo(width, height)
                path.lineTo(0f, height)
                path.lineTo(0f, 0f)
                path.close()
                canvas.drawPath(path, it.paint)
            }

        /**
         * The top edge is straight and both bottom corners are curved.
         */
        val bottomRounded: VirtualAssistantActionItemBackgroundInfo =
            VirtualAssistantActionItemBackgroundInfo(BackgroundResIds.bottomRounded) {
                val cornerRadius: Float = it.resources.getDimension(SecondaryResourceIds.secondResId)
                val canvas = it.canvas
                val width = it.width
                val height = it.height
                val path = Path()
                path.moveTo(0f, 0f)
                path.lineTo(width, 0f)
                // The right edge stops one radius above the bottom so that the curve can end on
                // the bottom edge; with a zero radius it reaches the corner directly.
                path.lineTo(width, height - cornerRadius)
                if (cornerRadius > 0f) {
                    path.quadTo(width, height, width - cornerRadius, height)
                }
                path.lineTo(cornerRadius, height)
                if (cornerRadius > 0f) {
                    path.quadTo(0f, height, 0f, height - cornerRadius)
                }
                path.lineTo(0f, 0f)
                path.close()
                canvas.drawPath(path, it.paint)
            }

        /**
         * No path and no radius: the whole width-by-height area is filled as a plain rectangle.
         */
        val rectangle: VirtualAssistantActionItemBackgroundInfo =
            VirtualAssistantActionItemBackgroundInfo(BackgroundResIds.rectangle) {
                it.canvas.drawRect(
                    0f,
                    0f,
                    it.width,
                    it.height,
                    it.paint
                )
            }

    }

}
