/*
 * Component holding AuthenticationRouter state, with a builder whose setters take an
 * AuthenticationViewModel, an AuthStateListener and an AuthenticationCredentials, each returning
 * the builder for chaining before build.
 */
package app.factory.network

import app.authentication3.AuthenticationRouter
import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import state.StateHolder

interface RetrofitComponent : StateHolder<AuthenticationRouter> {

    interface Builder {
        fun setModule(module: AuthenticationViewModel): Builder
        fun setInterceptor(interceptor: AuthStateListener): Builder
        fun setJsonMapper(moshi: AuthenticationCredentials): Builder
        fun build(): RetrofitComponent
    }
}
