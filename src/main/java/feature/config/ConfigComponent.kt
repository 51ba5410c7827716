/*
 * Feature-scoped component that yields a WalletPaymentPresenter through StateHolder, combining a
 * PaymentResultView dependency with this package's own ConfigProviders module. Its builder binds a
 * storage Either value and a named debug flag as instances.
 */
package feature.config

import app.payments.factory.WalletPaymentPresenter
import app.wallet5.PaymentResultView
import app.wallet5.WalletPaymentTransactionEvent
import dagger.BindsInstance
import dagger.Component
import functional.util.Either
import javax.inject.Named
import state.StateHolder

@FeatureConfigScope
@Component(
    dependencies = [
        PaymentResultView::class
    ],
    modules = [
        ConfigProviders::class
    ]
)
interface ConfigComponent : StateHolder<WalletPaymentPresenter> {

    @Component.Builder
    interface Builder {
        fun build(): ConfigComponent
        /**
         * The binding key is the exact type Either<String, WalletPaymentTransactionEvent>, so
         * injection sites must request the same type arguments.
         */
        fun setStorage(
            @BindsInstance storage: Either<String, WalletPaymentTransactionEvent>
        ): Builder

        fun setDebugMode(
            @Named("isDebugMode") @BindsInstance debug: Boolean
        ): Builder

        fun setConfigSource(configSource: PaymentResultView): Builder
    }
}
