/*
 * Declares a component that produces plugin content for an MPosOnboardingPresenter, built through
 * a factory that takes a ListPluginViewStateStore.
 */
package feature.briraro

import agreements.MPosOnboardingPresenter
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory

interface MPosAgreementsComponent : PluginContentFactory<MPosOnboardingPresenter> {

    interface MPosAgreementsComponentFactory {
        /**
         * Returns the factory so that calls can chain into create.
         */
        fun withPluginListener(listener: ListPluginViewStateStore): MPosAgreementsComponentFactory

        fun create(): MPosAgreementsComponent
    }

}
