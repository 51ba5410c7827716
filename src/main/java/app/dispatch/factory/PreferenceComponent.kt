package app.dispatch.factory

import state.StateHolder

import app.di.checks.ObdeLinNode

import app.overview.nodes.NodeView

/**
 * Holds a ObdeLinNode. The Builder takes a NodeView dependency before build().
 */
interface PreferenceComponent : StateHolder<ObdeLinNode> {
    interface Builder {
        fun build(): PreferenceComponent
        fun setDependency(dependency: NodeView): Builder
    }
}
