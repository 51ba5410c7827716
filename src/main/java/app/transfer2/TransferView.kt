package app.transfer2

/** The transfer screen's view (PaymentView) under the name that its presenter takes it by. */
typealias TransferView = PaymentView

/** The transfer screen's view (PaymentView) under the name that the screen implements it by. */
typealias TransferViewContract = PaymentView
