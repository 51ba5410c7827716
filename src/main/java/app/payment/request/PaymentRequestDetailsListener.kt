package app.payment.request

import account.selection.AccountCallback
import screens.ClosableView

/**
 * What the payment request's children report to it: the account selection (an account chosen,
 * or done) and the QR code screen (closed).
 */
interface PaymentRequestDetailsListener : AccountCallback, ClosableView
