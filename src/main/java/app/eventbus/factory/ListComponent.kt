/*
 * Declares a component that holds GooglePayCardSelectionRouter state; its builder takes the card
 * list and an AccountListListener and then builds it.
 */
package app.eventbus.factory

import state.StateHolder

import app.accounts2.AccountListListener

import app.cards.Card

import app.milador.GooglePayCardSelectionRouter

interface ListComponent : StateHolder<GooglePayCardSelectionRouter> {

    interface Builder {
        fun build(): ListComponent
        fun setItems(cards: List<Card>): Builder
        fun setViewState(listener: AccountListListener): Builder
    }
}
