package app.event.di

import animation.ViewAnimationBinding
import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.common.Priority as ViewPriority
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import lv.belleto.mobile.R
import wallet.payment.result.WalletPaymentTransition

/**
 * The module of the wallet payment's result screen (WalletPaymentResultComponent): its view details,
 * the result's layout with its presenter and view, a screen of its own (the wallet payment's router
 * has no view to hold it) over the tap screen, shown and left through WalletPaymentTransition.
 */
@Module
object EventBusModule {

    @JvmStatic
    @Provides
    fun provideEventBus(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.Default(R.layout.view_wallet_payment_result,
        ViewAnimationBinding(WalletPaymentTransition, WalletPaymentTransition), ViewPriority.HIGH, presenters, views)
}
