package preconditions

import app.architect.Router
import app.navigation.StateListener
import app.wallet4.WalletPrecondition

/**
 * The wallet preconditions resolver's component (PreconditionsPresenterBuilder builds its router):
 * the listener to tell when the preconditions change and the preconditions not yet satisfied.
 */
interface PreconditionsComponent {

    fun router(): Router

    interface PreconditionsComponentBuilder {
        fun listener(listener: StateListener): PreconditionsComponentBuilder

        fun notSatisfiedPreconditions(notSatisfiedPreconditions: List<WalletPrecondition>): PreconditionsComponentBuilder

        fun build(): PreconditionsComponent
    }
}
