/*
 * Marker view scope for the payment result screen.
 */
package app.payment.result

import app.router.BaseView

interface PaymentResultScope : BaseView
