/*
 * Encodes text as a 200 by 200 QR code on the computation scheduler and flattens the result into a
 * PixelGrid: a boolean array in row-major order plus its width.
 */
package app.di.auth

import app.payment.request.PixelGrid
import app.payment.request.PixelGridRepository
import b40.w_2
import com.google.zxing.BarcodeFormat
import io.reactivex.schedulers.Schedulers

class QrCodeGenerator : PixelGridRepository {

    private val qrGenerator = c9.a_2()

    override fun fetchPixelGrid(contents: String): w_2<PixelGrid> =
        w_2.x { encodeQrCode(contents) }
            .G(PixelGrid(BooleanArray(1), 1))
            .L(Schedulers.computation())

    private fun encodeQrCode(contents: String): PixelGrid {
        val bitmap =
            qrGenerator.a(contents, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)

        // Each index maps to a cell in row-major order. For example, index 205 gives x 5 and y 1.
        return PixelGrid(BooleanArray(QR_SIZE * QR_SIZE) { index ->
            val xPos = index % QR_SIZE
            val yPos = index / QR_SIZE

            bitmap.e(xPos, yPos)
        }, QR_SIZE)
    }

    private companion object {
        /**
         * Used as both width and height, so the grid has 40000 cells.
         */
        private const val QR_SIZE = 200
    }
}
