/*
 * Classifies each bank contact for grouping: feedback email contacts get FEEDBACK, every other
 * kind gets GENERAL.
 */
package app.wiring.session

import app.di.expenses.BankContact
import com.belleto.mobile.app.contact.ContactType
import io.reactivex.functions.Function

object ContactTypeMapper : Function<BankContact, ContactType> {

    override fun apply(contact: BankContact): ContactType {
        return when (contact) {
            is BankContact.FeedbackEmail -> ContactType.FEEDBACK
            else -> ContactType.GENERAL
        }
    }

}
