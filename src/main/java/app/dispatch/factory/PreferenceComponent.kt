/*
 * Declares a component that holds BleedingEdgeNode state; its builder takes a NodeView dependency
 * and then builds it.
 */
package app.dispatch.factory

import state.StateHolder

import app.di.checks.BleedingEdgeNode

import app.overview.nodes.NodeView

interface PreferenceComponent : StateHolder<BleedingEdgeNode> {
    interface Builder {
        fun build(): PreferenceComponent
        fun setDependency(dependency: NodeView): Builder
    }
}
