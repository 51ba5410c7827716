/*
 * Holds a flat array of on/off pixels together with its row width.
 */
package app.payment.request

class PixelGrid(
    val pixels: BooleanArray,
    val width: Int
)
