/*
 * Holds the language bottom sheet presenter state and is made by a factory that takes no
 * arguments.
 */
package app.language

import app.accounts.factory.LanguageBottomSheetPresenter
import state.StateHolder

interface LanguageComponent : StateHolder<LanguageBottomSheetPresenter> {

    interface Factory {
        fun create(): LanguageComponent
    }
}
