/*
 * Dagger subcomponent for a confirmation dialog holding a ConfirmationDialogRouter; its builder
 * binds dialog information, a flow, an id and a show flag.
 */
package presentation.factory

import confirmation2.ConfirmationDialogInformation
import confirmation2.ConfirmationDialogRouter
import dagger.BindsInstance
import dagger.Subcomponent
import app.confirmation.Flow
import state.StateHolder

@Subcomponent(
    modules = [PresenterModule::class]
)
interface PresenterComponent : StateHolder<ConfirmationDialogRouter> {
    @Subcomponent.Builder
    interface PresenterBuilder {

        @BindsInstance
        fun withInformation(information: ConfirmationDialogInformation): PresenterBuilder

        @BindsInstance
        fun withFlow(flow: Flow): PresenterBuilder

        /**
         * Bound without a qualifier, so any unqualified String injection in this graph receives
         * this id.
         */
        @BindsInstance
        fun withId(id: String): PresenterBuilder

        /**
         * Likewise unqualified, so any plain Boolean injection in this graph receives this flag.
         */
        @BindsInstance
        fun withEnabled(showDialog: Boolean): PresenterBuilder

        fun build(): PresenterComponent
    }
}
