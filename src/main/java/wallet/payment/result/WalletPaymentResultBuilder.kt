/*
 * Collects a payment result and a listener, then feeds both into the injected component builder
 * and returns the built router. The setters return this for chaining and must both be called
 * before getRouter.
 */
package wallet.payment.result

import app.architect.Router
import app.architect.RouterProvider
import app.event.di.WalletPaymentResultComponent
import app.payment.result.PaymentResultListener
import com.belleto.mobile.business.cards.wallet.payment.result.PaymentResult

class WalletPaymentResultBuilder(
		private val componentBuilder: WalletPaymentResultComponent.Builder
) : RouterProvider {

	private var result: PaymentResult? = null
	private var listener: PaymentResultListener? = null

	fun setResult(result: PaymentResult): WalletPaymentResultBuilder {
		this.result = result
		return this
	}

	fun setListener(listener: PaymentResultListener): WalletPaymentResultBuilder {
		this.listener = listener
		return this
	}

	/**
	 * Throws IllegalArgumentException if either value is still null. The listener is checked
	 * first, so when both are missing the listener message is the one thrown.
	 */
	override fun getRouter(): Router {
		return componentBuilder.listener(listener ?: throw IllegalArgumentException(
				"Cannot display wallet payment result without parent node")
		).result(result ?: throw IllegalArgumentException(
				"Cannot display wallet payment result with unknown result data")
		).build().router()
	}
}
