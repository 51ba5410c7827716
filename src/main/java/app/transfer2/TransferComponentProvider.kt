/*
 * Acts as the transfer RouterProvider by building a new payment component on every getRouter call.
 */
package app.transfer2

import app.architect.Router
import app.architect.RouterProvider
import app.payment.wiring.PaymentComponent

class TransferComponentProvider(
		private val componentBuilder: PaymentComponent.Factory
) : RouterProvider {
	override fun getRouter(): Router
		= componentBuilder.build().router
}
