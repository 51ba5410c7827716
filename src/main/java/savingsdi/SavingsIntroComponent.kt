package savingsdi

import app.architect.Router
import app.savings.SavingsOpener

/**
 * The savings node's component (SavingsIntroNodeBuilder): the listener that opens the savings.
 */
interface SavingsIntroComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: SavingsOpener): Builder

        fun build(): SavingsIntroComponent
    }
}
