/*
 * Turns one keyed group of bank contacts into a single contact group for the contact screen. Each
 * contact kind is matched to a title, icon, subtitle and a lambda that yields the sign-in action
 * when the entry is used. The presenter passed in is used only to reach its interactor for device
 * details. The optional user id only fills a slot in the feedback email body. ContactPresenter
 * applies this mapper through flatMap after grouping contacts with ContactTypeMapper.
 */
package app.wiring.session

import app.contact.ContactGroup
import app.contact.ContactMethod
import app.di.expenses.BankContact
import app.loading.getStringFromResources
import app.resources.R
import app.scope.SignInAction
import io.reactivex.ObservableSource
import com.belleto.mobile.app.contact.ContactType
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import io.reactivex.functions.Function
import io.reactivex.observables.GroupedObservable

class ContactGroupMapper(private val presenter: ContactPresenter,
                         private val userId: Optional<String>
) : Function<GroupedObservable<ContactType, BankContact>, ObservableSource<ContactGroup>> {

    /**
     * The list is emitted only once the group completes, so each group yields exactly one
     * ContactGroup holding all its contacts in arrival order; checkNotNull throws if the group key
     * is null.
     */
    override fun apply(group: GroupedObservable<ContactType, BankContact>) =
        group.map(::toContactMethod)
            .toList()
            .map { content -> ContactGroup(checkNotNull(group.key), content) }
            .toObservable()

    private fun toContactMethod(bankContact: BankContact): ContactMethod {

        // The when returns a value and has no else, so a new BankContact kind needs its own branch
        // here; only the phone entry's subtitle is a lambda reading the full number, while the
        // others use a resource string.
        return when (bankContact) {
            is BankContact.PhoneContact -> ContactMethod(
                R.string.contact_phone_title,
                R.drawable.ic_contact_phone,
                { bankContact.fullNumber },
                { SignInAction.PhoneNumberAction(bankContact.fullNumber) }
            )
            is BankContact.ChatContact -> ContactMethod(
                R.string.contact_chat_title,
                R.drawable.ic_contact_chat,
                getStringFromResources(R.string.contact_chat_subtitle),
                { SignInAction.UrlAction(bankContact.url) }
            )
            is BankContact.FeedbackEmail -> {
                // Device details are read once, when the contact method is built
                val (deviceInfo, country) = ContactPresenter.interactorOf(presenter)
                        .observeDevice()
                // The action lambda receives resources, so subject and body are formatted when the
                // action is built; the first body argument joins app version and country name, so
                // version 5.2 and name X give "5.2 (X)".
                ContactMethod(
                    R.string.contact_feedback_email_title,
                    R.drawable.ic_contact_email,
                    getStringFromResources(R.string.contact_feedback_email_subtitle),
                    { resources ->
                        SignInAction.EmailAction(
                            email = bankContact.email,
                            subject = resources.getString(R.string.contact_feedback_email_subject),
                            body = resources.getString(
                                R.string.contact_feedback_email_body,
                                "${deviceInfo.appVersion} (${country.name})",
                                deviceInfo.deviceName,
                                deviceInfo.releaseVersion,
                                when (userId) {
                                    // Without a known user id, the body gets an empty string in
                                    // that slot.
                                    Absent -> ""
                                    is Some<String> -> userId.value
                                }
                            )
                        )
                    }
                )
            }
            is BankContact.WebContact -> ContactMethod(
                R.string.contact_web_title,
                R.drawable.ic_contact_web,
                getStringFromResources(R.string.contact_web_subtitle),
                { SignInAction.UrlAction(bankContact.url) }
            )
            is BankContact.VideoContact -> ContactMethod(
                R.string.contact_video_title,
                R.drawable.ic_contact_video,
                getStringFromResources(R.string.contact_video_subtitle),
                { SignInAction.UrlAction(bankContact.url) }
            )
            is BankContact.SocialContact -> ContactMethod(
                R.string.contact_social_title,
                R.drawable.ic_contact_social,
                getStringFromResources(R.string.contact_social_subtitle),
                { SignInAction.UrlAction(bankContact.url) }
            )
            is BankContact.VirtualAssistant -> ContactMethod(
                R.string.contact_virtual_assistant_title,
                R.drawable.ic_contact_virtual_assistant,
                getStringFromResources(R.string.contact_virtual_assistant_subtitle),
                { SignInAction.UrlRedirectAction(bankContact.url) }
            )
            // NativeVirtualAssistant is matched as a single object and shares the virtual
            // assistant title and icon, but its action is NoneAction, unlike the URL redirect of
            // VirtualAssistant.
            BankContact.NativeVirtualAssistant -> ContactMethod(
                R.string.contact_virtual_assistant_title,
                R.drawable.ic_contact_virtual_assistant,
                getStringFromResources(R.string.contact_virtual_assistant_subtitle),
                { SignInAction.NoneAction }
            )
        }
    }

}
