/*
 * Declares the authentication feature: a state holder over CoreModule, built by supplying a
 * LoginRouter and a BiometricResult before calling build.
 */
package authentication

import app.login.domain.LoginRouter
import app.wiring.core2.CoreModule
import com.belleto.mobile.business.authentication.BiometricResult
import state.StateHolder

interface AuthenticationFeature : StateHolder<CoreModule> {

    interface Builder {

        fun withModule(module: LoginRouter): Builder

        fun withAuthentication(authentication: BiometricResult): Builder

        fun build(): AuthenticationFeature
    }
}
