package app.di.notauth

import b40.j_2
import app.flow.NavigationFlowTarget
import prilaren.PrilaRenProvider

interface OverviewListener : PrilaRenProvider {

    /**
     * Supplies navigation targets; routers come through the inherited PrilaRenProvider.
     */
    fun observeState(): j_2<NavigationFlowTarget>
}
