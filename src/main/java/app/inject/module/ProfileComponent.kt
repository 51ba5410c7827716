/*
 * Declares a state holder for ProfileRouter, together with a builder that creates it.
 */
package app.inject.module

import app.providers.session.ProfileRouter
import state.StateHolder

interface ProfileComponent : StateHolder<ProfileRouter> {

    interface ProfileComponentBuilder {
        fun build(): ProfileComponent
    }
}
