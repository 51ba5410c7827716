package app.factories.transfer

import app.router.BaseView

interface ContactActions : BaseView {

    /**
     * The contact's name defaults to null; the phone number and the description must always be
     * given.
     */
    fun showContact(paymentContactName: String? = null,
                    paymentPhoneNumber: String,
                    paymentDescription: String)

    fun clearContact()
}
