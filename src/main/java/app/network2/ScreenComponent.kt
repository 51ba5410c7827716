/*
 * Holds screen state. Its builder takes an account callback and an optional source string before
 * build creates the component.
 */
package app.network2

import account.selection.AccountCallback
import app.screen.ScreenState
import functional.util.Optional
import state.StateHolder

interface ScreenComponent : StateHolder<ScreenState> {

    interface Builder {

        fun build(): ScreenComponent

        fun withConfig(callback: AccountCallback): Builder

        fun withSource(source: Optional<String>): Builder

    }

}
