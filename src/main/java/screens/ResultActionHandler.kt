/*
 * Pairs a close callback with a w_2 that yields a PixelGrid.
 */
package screens

import app.payment.request.PixelGrid
import b40.w_2

interface ResultActionHandler {
    fun onClose()
    fun observeContent(): w_2<PixelGrid>
}
