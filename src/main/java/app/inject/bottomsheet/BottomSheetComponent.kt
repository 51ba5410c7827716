package app.inject.bottomsheet

import app.architect.Router
import app.bottomsheet.BottomSheetInformation
import dagger.BindsInstance
import dagger.Subcomponent
import restore.RestoreCallback

/**
 * The bottom sheet's component: a dialog of actions, built from the parent's restore callback and
 * what the sheet shows.
 */
@Subcomponent
interface BottomSheetComponent {
    val router: Router

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun withParentNode(parentNode: RestoreCallback): Builder

        @BindsInstance
        fun withInformation(information: BottomSheetInformation): Builder

        fun build(): BottomSheetComponent
    }
}
