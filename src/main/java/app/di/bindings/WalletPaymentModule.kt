/*
 * Adds the wallet tap-to-pay screen's ViewDetails to the multibound set. The entry pairs its
 * layout with WalletPaymentTapTransition in both animation slots, plus the presenter map and the
 * lazily resolved listener set.
 */
package app.di.bindings

import animation.ViewAnimationBinding
import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.Priority as ViewPriority
import app.factories.CardLayoutRes
import app.wallet.tap.WalletPaymentTapTransition
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
internal object WalletPaymentModule {
    @JvmStatic
    @Provides
    @IntoSet
    fun createWalletPaymentPresentation(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>,
    ): ViewDetails {
        // Sets HIGH priority explicitly instead of taking the default of ViewDetails.Default.
        return ViewDetails.Default(
            CardLayoutRes.walletPaymentTap,
            ViewAnimationBinding(WalletPaymentTapTransition, WalletPaymentTapTransition),
            priority = ViewPriority.HIGH,
            presenters = presenters,
            views = views
        )
    }
}
