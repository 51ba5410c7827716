package requestopening

/** The opening's listener (app.transfer.payment.GooglePayRepository) under the name that its interactor imports. */
typealias PaymentRequestOpeningListener = app.transfer.payment.GooglePayRepository
