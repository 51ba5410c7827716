/*
 * Declares the login screen as a state holder over LoginFlowRouter. Its builder takes a
 * LoginRouter, an optional title, an optional status label and a ViewPriority, then build().
 */
package app.di.login

import app.authentication.login.LoginFlowRouter
import app.common.Priority as ViewPriority
import app.factories.authentication.AuthenticationStatusLabel
import app.login.domain.LoginRouter
import functional.util.Optional
import state.StateHolder

interface LoginScreen : StateHolder<LoginFlowRouter> {
    interface Builder {
        fun withRouter(router: LoginRouter): Builder
        /**
         * Title and status label are wrapped in Optional, so callers pass an empty Optional rather
         * than null when there is none.
         */
        fun withOptionalTitle(title: Optional<String>): Builder
        fun withStatusLabel(statusLabel: Optional<AuthenticationStatusLabel>): Builder
        fun withPriority(priority: ViewPriority): Builder
        fun build(): LoginScreen
    }
}
