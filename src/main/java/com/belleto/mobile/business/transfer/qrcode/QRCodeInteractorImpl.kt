/*
 * Feeds a QR-code screen the pixel grid that the repository fetches for one fixed contents string,
 * and forwards every ClosableView call to the given listener by delegation.
 */
package com.belleto.mobile.business.transfer.qrcode

import app.payment.request.PixelGrid
import app.payment.request.PixelGridRepository
import app.router.RouterInteractor
import b40.w_2
import screens.ClosableView
import screens.QRCodeInteractor
import screens.SimpleScreen

class QRCodeInteractorImpl(
    private val qrCodeRepository: PixelGridRepository,
    private val contents: String,
    private val listener: ClosableView
) : RouterInteractor<SimpleScreen>(), QRCodeInteractor, ClosableView by listener {

    override fun observeContent(): w_2<PixelGrid> = qrCodeRepository.fetchPixelGrid(contents)

}
