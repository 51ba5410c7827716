/*
 * Payment view adding nothing beyond the base view contract.
 */
package app.payment

import app.router.BaseView

interface PaymentView : BaseView
