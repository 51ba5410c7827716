package app.mea.cards

import state.StateHolder

import app.contract.Listener

import app.brivevex.BriveVexNode

/**
 * Holds a BriveVexNode. The Builder takes a Listener before build().
 */
interface CardComponent : StateHolder<BriveVexNode> {
    interface Builder {
        fun build(): CardComponent
        fun setListener(listener: Listener): Builder
    }
}
