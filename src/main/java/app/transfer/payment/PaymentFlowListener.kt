/*
 * Marker interface with no members beyond those inherited from BaseView.
 */
package app.transfer.payment

import app.router.BaseView

interface PaymentFlowListener : BaseView
