/*
 * Declares a component that holds PinOnboardingNode state; its builder takes a Listener and then
 * builds it.
 */
package app.mea.cards

import state.StateHolder

import app.contract.Listener

import app.brivevex.PinOnboardingNode

interface CardComponent : StateHolder<PinOnboardingNode> {
    interface Builder {
        fun build(): CardComponent
        fun setListener(listener: Listener): Builder
    }
}
