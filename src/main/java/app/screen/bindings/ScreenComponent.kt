/*
 * Dagger component over ScreenModule, typed as a StateHolder of SessionEstablishedNode, whose
 * builder binds a listener registry, a navigation callback and a flag.
 */
package app.screen.bindings

import app.di.services.SessionModule as ServiceBinding
import app.screen.ScreenModule
import factory.session.SessionListenerRegistry
import app.session4.SessionEstablishedNode
import dagger.BindsInstance
import dagger.Component
import state.StateHolder

@Component(modules = [ScreenModule::class])
interface ScreenComponent : StateHolder<SessionEstablishedNode> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setModule(module: SessionListenerRegistry): Builder

        /**
         * JvmSuppressWildcards keeps the function type's key free of Java wildcards, which
         * injection points of this callback must match.
         */
        @BindsInstance
        fun setNavigation(navigation: @JvmSuppressWildcards (ServiceBinding) -> Unit): Builder

        @BindsInstance
        fun setFlag(flag: Boolean): Builder

        fun build(): ScreenComponent

    }

}
