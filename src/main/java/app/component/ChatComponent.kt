package app.component

import app.architect.Router
import app.assistant.ChatAlertView
import dagger.BindsInstance
import dagger.Subcomponent

/** The virtual assistant's chat, as ChatNodeBuilder builds it: a listener in, its router out. */
@Subcomponent
interface ChatComponent {

    fun router(): Router

    @Subcomponent.Builder
    interface Builder {

        @BindsInstance
        fun listener(listener: ChatAlertView): Builder

        fun build(): ChatComponent
    }
}
