package qrcode

import app.payment.request.PixelGrid

/**
 * While qrCodeInfo is null, nothing is drawn.
 */
internal data class QRCodeViewState(
    val qrCodeInfo: PixelGrid? = null,

)
