/*
 * Dagger subcomponent over ComponentModule holding a CardsListWalletPresenter; its builder needs a
 * CardsRenderer before build.
 */
package presentation.builder

import dagger.BindsInstance
import dagger.Subcomponent
import app.cards2.CardsRenderer
import state.StateHolder
import app.search2.CardsListWalletPresenter

@Subcomponent(
    modules = [ComponentModule::class]
)
interface ComponentContract : StateHolder<CardsListWalletPresenter> {

    @Subcomponent.Builder
    interface ComponentBuilder {
        /**
         * Puts the renderer into the graph so that anything in it can inject it.
         */
        @BindsInstance
        fun withRenderer(renderer: CardsRenderer): ComponentBuilder

        fun build(): ComponentContract
    }
}
