package app.factory.plugins

import app.brisatec.BrisaTecRouter
import app.overview.nodes.NodeView
import dagger.BindsInstance
import dagger.Subcomponent
import state.StateHolder

@Subcomponent
interface PluginComponent : StateHolder<BrisaTecRouter> {
    @Subcomponent.Builder
    interface Builder {

        /**
         * Dagger throws from build() if no NodeView was bound; it is injectable inside this
         * subcomponent.
         */
        @BindsInstance
        fun withNavigator(navigator: NodeView): Builder

        fun build(): PluginComponent
    }
}
