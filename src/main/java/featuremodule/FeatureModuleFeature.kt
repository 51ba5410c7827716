/*
 * Declares a state holder over the overview root node, built with no inputs.
 */
package featuremodule

import overview.OverviewRootNode as OverviewNode
import state.StateHolder

interface FeatureModuleFeature : StateHolder<OverviewNode> {

    interface Builder {

        fun build(): FeatureModuleFeature
    }
}
