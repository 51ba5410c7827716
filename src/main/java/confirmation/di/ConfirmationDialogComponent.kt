package confirmation.di

import app.architect.RouterProvider
import app.confirmation.Flow
import confirmation2.ConfirmationDialogInformation
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * The confirmation dialog's component: a dialog router built from the parent's listener, what to
 * render, whether it can be cancelled and its tag.
 */
@Subcomponent
interface ConfirmationDialogComponent : RouterProvider {
    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun listener(listener: Flow): Builder

        @BindsInstance
        fun information(information: ConfirmationDialogInformation): Builder

        @BindsInstance
        fun cancelable(cancelable: Boolean): Builder

        @BindsInstance
        fun tag(tag: String): Builder

        fun build(): ConfirmationDialogComponent
    }
}
