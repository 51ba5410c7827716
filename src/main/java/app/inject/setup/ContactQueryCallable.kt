/*
 * Reads the display name and phone number of one picked contact through the content resolver of
 * the picker's application. ContactPicker wraps it in Single.fromCallable, so the query runs only
 * on subscription, on the computation scheduler.
 */
package app.inject.setup

import android.net.Uri
import android.provider.ContactsContract
import app.factories.transfer.PhoneContact
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf
import java.util.concurrent.Callable

class ContactQueryCallable(
    private val picker: ContactPicker,
    private val contactUri: Uri
) : Callable<Optional<PhoneContact>> {
    override fun call(): Optional<PhoneContact> {

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )

        // A null cursor yields Absent; use closes the cursor after reading.
        return picker.application.contentResolver.query(contactUri, projection, null, null, null)?.use {

            // Only the first row is read; an empty cursor hands null to optionalOf.
            val phoneContact = if (it.moveToFirst()) {

                val nameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val phoneIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

                PhoneContact(it.getString(nameIndex), it.getString(phoneIndex))

            } else {
                null
            }

            optionalOf(phoneContact)

        } ?: Absent
    }
}
