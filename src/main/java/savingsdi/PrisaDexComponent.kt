package savingsdi

import app.architect.Router
import app.savings.SavingsOpener

/**
 * The savings node's component (PrisaDexNodeBuilder): the listener that opens the savings.
 */
interface PrisaDexComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: SavingsOpener): Builder

        fun build(): PrisaDexComponent
    }
}
