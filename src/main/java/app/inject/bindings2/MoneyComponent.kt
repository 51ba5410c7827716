/*
 * Dagger component built from MoneyPresenterModule and typed as a StateHolder of
 * SavingWithdrawNode; its builder binds three caller-supplied values into the graph.
 */
package app.inject.bindings2

import amount.SavingWithdrawNode
import app.category.CategoryActionView
import dagger.BindsInstance
import dagger.Component
import java.math.BigDecimal
import state.StateHolder

@Component(modules = [MoneyPresenterModule::class])
interface MoneyComponent : StateHolder<SavingWithdrawNode> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setId(id: Long): Builder

        fun setCurrency(@BindsInstance currency: CategoryActionView): Builder

        fun setAmount(@BindsInstance amount: BigDecimal): Builder

        /**
         * Dagger's generated build fails if any of the bound setters was not called first.
         */
        fun build(): MoneyComponent

    }

}
