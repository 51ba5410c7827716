/*
 * Initialization stages; the initialized stage flags whether its count is under four.
 */
package app.cards

sealed class InitState {
    object UninitializedState : InitState()
    data class InitializedState(val count: Int) : InitState() {
        val isBelowLimit: Boolean = count < 4
    }
    object ReadyState : InitState()
}
