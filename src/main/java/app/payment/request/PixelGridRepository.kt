/*
 * Fetches a PixelGrid for a barcode string, wrapped in w_2.
 */
package app.payment.request

import b40.w_2

interface PixelGridRepository {

    fun fetchPixelGrid(barcode: String): w_2<PixelGrid>
}
