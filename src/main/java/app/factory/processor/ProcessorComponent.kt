package app.factory.processor

import app.architect.Router

/**
 * The message center access node's component (MessageCenterAccessComponent): build gives the node.
 */
interface ProcessorComponent {

    fun router(): Router

    interface Builder {
        fun build(): ProcessorComponent
    }
}
