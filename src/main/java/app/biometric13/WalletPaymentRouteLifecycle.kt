package app.biometric13

import app.router.BaseView

/**
 * A view whose start and stop calls bracket the wallet payment route.
 */
interface WalletPaymentRouteLifecycle : BaseView {

	fun start()

	fun stop()
}
