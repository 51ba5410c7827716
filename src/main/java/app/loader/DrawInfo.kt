package app.loader

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint

/**
 * What a custom shimmer shape is drawn with (CustomContentLoadingView's render callback): the
 * canvas, the view's size, the shimmer's paint and the resources for dimensions.
 */
data class DrawInfo(
    val canvas: Canvas,
    val width: Float,
    val height: Float,
    val paint: Paint,
    val resources: Resources
)
