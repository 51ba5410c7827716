/*
 * Holds the optional QR pixel grid; when it is null, QRCodeView.accept draws nothing.
 */
package qrcode

import app.payment.request.PixelGrid

data class QRCodeViewState(
    val qrCodeInfo: PixelGrid? = null,

)
