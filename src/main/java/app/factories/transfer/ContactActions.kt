package app.factories.transfer

import app.router.BaseView

interface ContactActions : BaseView {

    /**
     * name defaults to null; phoneNumber and fullNumber must always be given.
     */
    fun toAliasResolving(name: String? = null,
                         phoneNumber: String,
                         fullNumber: String)

    fun clearContact()
}
