/*
 * Declares the router accessor and a builder that takes the save listener and the account id, each
 * returning the builder for chaining, before build.
 */
package app.regulartopup

import app.architect.Router
import app.standingorder2.StandingOrderSaveListener

/**
 * The regular top-up management of a savings account (RegularTopUpNodeBuilder).
 */
interface RegularTopUpComponent {

    fun getRouter(): Router

    interface RegularTopUpComponentBuilder {
        fun withListener(listener: StandingOrderSaveListener): RegularTopUpComponentBuilder

        fun withAccountId(accountId: String): RegularTopUpComponentBuilder

        fun build(): RegularTopUpComponent
    }
}
