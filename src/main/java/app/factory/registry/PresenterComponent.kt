/*
 * Dagger subcomponent holding an InputDialogScreen, built from a message view, optional prefilled
 * text and input information.
 */
package app.factory.registry

import app.provider.core.InputDialogScreen
import app.provider.core.InputInformation
import app.session.MessageView
import dagger.BindsInstance
import dagger.Subcomponent
import functional.util.Optional
import state.StateHolder

@Subcomponent
interface PresenterComponent : StateHolder<InputDialogScreen> {
    @Subcomponent.Builder
    interface Builder {

        /**
         * Each with-method binds its argument as an injectable instance and returns the builder so
         * calls can chain.
         */
        @BindsInstance
        fun withMessageView(messageView: MessageView): Builder

        @BindsInstance
        fun withOptionalText(optionalText: Optional<String>): Builder

        @BindsInstance
        fun withInputInformation(inputInformation: InputInformation): Builder

        fun build(): PresenterComponent

        /** The same three inputs under the names InputDialogBuilder sets them by. */
        fun setListener(messageView: MessageView): Builder = withMessageView(messageView)

        fun setPrefilledInput(optionalText: Optional<String>): Builder = withOptionalText(optionalText)

        fun setInformation(inputInformation: InputInformation): Builder =
            withInputInformation(inputInformation)
    }
}
