package savingsgoal

import app.architect.Router
import app.factory.savingsgoal.ScannerView

/**
 * The savings goal edit node's component (SavingsGoalEditNodeFactory): the account whose goal is
 * edited and the listener of the edit.
 */
interface SavingsGoalEditComponent {

    fun router(): Router

    interface Builder {
        fun accountId(accountId: String): Builder

        fun listener(listener: ScannerView): Builder

        fun build(): SavingsGoalEditComponent
    }
}
