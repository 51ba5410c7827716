/*
 * Something drawn onto a canvas, with an order value defaulting to 0.
 */
package app.loading

import android.graphics.Canvas

interface CanvasDecoration {
    fun draw(canvas: Canvas)
    fun getOrder(): Int = 0
}
