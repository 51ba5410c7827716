package screens

/**
 * The QR code screen's interactor as its implementation names it: the handler its presenter
 * reads the grid from and closes through.
 */
typealias QRCodeInteractor = ResultActionHandler
