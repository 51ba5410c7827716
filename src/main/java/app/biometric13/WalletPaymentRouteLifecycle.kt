package app.biometric13

import app.router.BaseView

/**
 * A view whose start and stop calls bracket the wallet payment route.
 */
interface WalletPaymentRouteLifecycle : BaseView {

	fun start()

	fun stop()

	/** start under the name the biometric status preference calls it by: the biometric onboarding. */
	fun toOnboarding() = start()

	/** stop under the name the biometric status preference calls it by: the onboarding's loading. */
	fun toLoading() = stop()
}
