/*
 * Dagger component over ServiceModule, typed as a StateHolder of TokenControlView2, with two bound
 * builder inputs.
 */
package app.network.wiring

import app.cards.googlepay.CardsRefreshListener
import app.factories.feature.TokenControlView2
import dagger.BindsInstance
import dagger.Component
import state.StateHolder

@Component(modules = [ServiceModule::class])
interface ServiceComponent : StateHolder<TokenControlView2> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setConfig(config: CardsRefreshListener): Builder

        /**
         * Binds a plain String, so any String injected in this graph receives this value.
         */
        @BindsInstance
        fun setBaseUrl(baseUrl: String): Builder

        fun build(): ServiceComponent

    }

}
