package pinchallengemodule

import app.architect.Router
import app.bririnia.MessageView

/**
 * The PIN calculator challenge's component, as PinChallengeNodeBuilder builds it: the challenge code to
 * show and the listener that gets the entered code.
 */
interface PinChallengeComponent {

    fun getRouter(): Router

    interface Factory {
        fun withChallengeCode(challengeCode: String): Factory

        fun withListener(listener: MessageView): Factory

        fun create(): PinChallengeComponent
    }
}
