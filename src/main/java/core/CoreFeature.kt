/*
 * Declares the core feature as a state holder for InteractorController.
 */
package core

import app.analytics.InteractorController
import state.StateHolder

interface CoreFeature : StateHolder<InteractorController> {
    interface Builder {
        fun build(): CoreFeature
    }
}
