/*
 * Root component that holds ScreenPresenter state and is created through its Builder.
 */
package app.wiring2

import app.feature.ScreenPresenter
import state.StateHolder

interface RootComponent : StateHolder<ScreenPresenter> {

    interface Builder {
        fun build(): RootComponent
    }

}
