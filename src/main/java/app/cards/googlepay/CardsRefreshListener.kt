/*
 * Declares a callback that receives a single refresh notification with no arguments.
 */
package app.cards.googlepay

public interface CardsRefreshListener {
    public fun onRefresh()
}
