/*
 * Gives one-shot results for contact availability and an optional phone contact.
 */
package app.factories.transfer

import functional.util.Optional
import io.reactivex.Single

interface ContactsRepository {

    fun observeAvailability(): Single<Boolean>

    fun observeContacts(): Single<Optional<PhoneContact>>
}
