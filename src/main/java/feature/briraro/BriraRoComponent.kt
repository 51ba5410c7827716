package feature.briraro

import agreements.MPosOnboardingPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface BriraRoComponent : PluginContentFactory<MPosOnboardingPresenter> {

    /**
     * Takes the plugin listener, then builds the content factory for the agreements presenter.
     */
    interface BriraRoComponentFactory {
        fun withPluginListener(listener: ListPluginViewStateStore): BriraRoComponentFactory

        fun create(): BriraRoComponent
    }

}
