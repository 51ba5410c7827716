package app.inject.bottomsheet

import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.BottomSheetScreen
import restore.RestoreCallback
import state.StateHolder

/** The bottom sheet's component: a sheet of the given information's actions over its parent. */
interface BottomSheetComponent : StateHolder<BottomSheetScreen> {

    interface Builder {
        fun withParentNode(parentNode: RestoreCallback): Builder

        fun withInformation(information: BottomSheetInformation): Builder

        fun build(): BottomSheetComponent
    }
}
