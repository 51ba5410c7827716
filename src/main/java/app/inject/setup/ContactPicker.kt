/*
 * Lets the user pick a phone contact through the system picker. The availability check resolves
 * the pick intent against the package manager. A pick launches the same intent through
 * PermissionRequester and switches to the computation scheduler. For an OK result carrying a data
 * Uri, it then reads the contact with ContactQueryCallable; any other result gives Absent.
 */
package app.inject.setup

import android.app.Application
import android.content.Intent
import android.provider.ContactsContract
import app.device3.ActivityResult
import app.device3.PermissionRequester
import app.factories.transfer.ContactsRepository
import app.factories.transfer.PhoneContact
import functional.util.Absent
import functional.util.Optional
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContactPicker(
    internal val application: Application,
    private val externalActivityManager: PermissionRequester
) : ContactsRepository {

    /**
     * The availability check and the launch share this one intent, so both use the same phone
     * content type.
     */
    private val contactSelectionIntent = Intent(Intent.ACTION_PICK).apply {
        type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
    }

    override fun observeAvailability(): Single<Boolean> {
        return Single.fromCallable {
            isContactPickerAvailable()
        }
    }

    override fun observeContacts(): Single<Optional<PhoneContact>> {
        return externalActivityManager.requestResultFor(contactSelectionIntent)
            .observeOn(Schedulers.computation())
            .flatMap { getPhoneNumber(it) }
    }

    private fun isContactPickerAvailable(): Boolean {
        return contactSelectionIntent.resolveActivity(application.packageManager) != null
    }

    private fun getPhoneNumber(activityResult: ActivityResult): Single<Optional<PhoneContact>> {
        // Returns Absent without a query if the result is not OK, has no data Intent, or that
        // Intent has no Uri.
        return activityResult.takeIf { it.isOk }
            ?.let { result -> result.data?.data }
            ?.let { contactUrl -> Single.fromCallable(ContactQueryCallable(this, contactUrl)) }
            ?: Single.just(Absent)
    }

}
