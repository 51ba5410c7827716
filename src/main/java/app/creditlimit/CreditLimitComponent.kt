/*
 * Holds the credit limit router state. Its builder takes a customer id and a listener before build
 * creates the component.
 */
package app.creditlimit

import pelrenix.CreditLimitRouter
import app.overview.creditlimit.CreditLimitListener
import state.StateHolder

interface CreditLimitComponent : StateHolder<CreditLimitRouter> {

    interface Builder {

        fun build(): CreditLimitComponent

        fun withCustomerId(customerId: String): Builder

        fun withInput(listener: CreditLimitListener): Builder
    }
}
