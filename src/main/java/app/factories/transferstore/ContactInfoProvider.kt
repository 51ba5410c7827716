/*
 * Builds the business and private bank contact lists from the country that the language repository
 * returns. Each list is put together from fixed BankContact constants in the companion object, in
 * an order set per country. The business list depends only on the country. The private list first
 * adds up to two virtual assistant entries, each controlled by its own feature flag. Any country
 * other than EE, LV or LT makes either list method throw UnsupportedOperationException.
 */
package app.factories.transferstore

import app.di.expenses.BankContact
import app.di.expenses.BankInfoRepository
import app.domain.UrlComponents
import app.feature3.FeatureRepository
import app.locale.Country
import app.locale.LanguageRepository

class ContactInfoProvider(
    private val appPreferenceRepository: LanguageRepository,
    private val featureRepository: FeatureRepository
) : BankInfoRepository {

    /**
     * Picks a fixed list per country. Only LV adds the business chat entry, so LV has six contacts
     * and EE and LT have five. Any other country throws.
     */
    override fun getBusinessBankContacts(): List<BankContact> {
        val country = appPreferenceRepository.getCountry()
        val contacts = when (country) {
            Country.EE -> listOf(emailEe, messagesBusiness, phoneEe, appointmentsBusiness, branchesMapEe)
            Country.LV -> listOf(emailLv, messagesBusiness, phoneLv, appointmentsBusiness, contactsMapLv, chat)
            Country.LT -> listOf(emailLt, messagesBusiness, phoneLt, appointmentsBusiness, contactsMapLt)
            else -> throw UnsupportedOperationException("No business contact info for country $country")
        }
        return contacts
    }

    override fun getPrivateBankContacts(): List<BankContact> {
        // Capacity 2 matches the most feature entries that can be added below. The list stays
        // empty when both flags are off.
        val contacts = ArrayList<BankContact>(2)
        // The flags are checked in this order, so the placeholder comes before chatStart when both
        // are enabled.
        if (featureRepository.isEnabled("feature_virtual_assistant")) {
            contacts.add(virtualAssistantPlaceholder)
        }
        if (featureRepository.isEnabled("feature_virtual_assistant_ibank")) {
            contacts.add(chatStart)
        }

        // The country is read after the flags. With both flags on and EE, the result has eight
        // entries: the placeholder, chatStart, then the six EE contacts.
        val country = appPreferenceRepository.getCountry()
        // Each private list has six entries. EE and LT use their own private phone constants,
        // while LV uses phoneLv, which its business list also uses.
        val variable = when (country) {
            Country.EE -> listOf(
                emailEe,
                messagesPrivate,
                phonePrivateEe,
                appointmentsPrivate,
                branchesMapEe,
                chatPrivate
            )
            Country.LV -> listOf(
                emailLv,
                messagesPrivate,
                phoneLv,
                appointmentsPrivate,
                contactsMapLv,
                chatPrivateLv
            )
            Country.LT -> listOf(
                emailLt,
                messagesPrivate,
                phonePrivateLt,
                appointmentsPrivate,
                contactsMapLt,
                chatPrivateLt
            )
            else -> throw UnsupportedOperationException("No private contact info for country $country")
        }

        // plus builds a new list, so the feature entries always come first. For example, with only
        // the ibank flag on and LT, the result is chatStart followed by the six LT contacts, seven
        // in all.
        return contacts + variable
    }

    /**
     * Built from a path only, whatever the country.
     */
    override fun getSupportUrl(): UrlComponents {
        return UrlComponents(path = "private/home/important/gdprMobile")
    }

    /**
     * These constants are created once and shared by every instance and list. For example,
     * messagesPrivate appears in all three private lists.
     */
    companion object {
        private val emailEe = BankContact.FeedbackEmail("android@support-ee.example")
        private val emailLv = BankContact.FeedbackEmail("android@support-lv.example")
        private val emailLt = BankContact.FeedbackEmail("android@support-lt.example")

        /**
         * Differs from appointmentsBusiness only in its path.
         */
        private val appointmentsPrivate = BankContact.SocialContact(
            url = UrlComponents(
                path = "private/home/more/appointments"
            )
        )

        private val appointmentsBusiness = BankContact.SocialContact(
            url = UrlComponents(
                path = "business/useful/useful/appointments"
            )
        )

        private val branchesMapEe = BankContact.VideoContact(
            url = UrlComponents(
                path = "about/about/branches/map"
            )
        )

        private val contactsMapLv = BankContact.VideoContact(
            url = UrlComponents(
                path = "about/company/contacts/map"
            )
        )

        /**
         * Holds the same path as contactsMapLv but is a separate object.
         */
        private val contactsMapLt = BankContact.VideoContact(
            url = UrlComponents(
                path = "about/company/contacts/map"
            )
        )

        /**
         * Each phone constant keeps the prefix in title and the rest of the number in value, as
         * separate strings.
         */
        private val phoneEe = BankContact.PhoneContact(
            title = "+372",
            value = "6 000 001"
        )

        private val phonePrivateEe = BankContact.PhoneContact(
            title = "+372",
            value = "6 000 002"
        )

        private val phonePrivateLt = BankContact.PhoneContact(
            title = "+370",
            value = "5 000 0002"
        )

        private val phoneLv = BankContact.PhoneContact(
            title = "+371",
            value = "60 000 000"
        )

        private val phoneLt = BankContact.PhoneContact(
            title = "+370",
            value = "5 000 0001"
        )

        private val messagesPrivate = BankContact.WebContact(
            url = UrlComponents(
                path = "private/home/important/communication/messages"
            )
        )

        private val messagesBusiness = BankContact.WebContact(
            url = UrlComponents(
                path = "business/useful/bank/communication/messages"
            )
        )

        private val chatPrivate = BankContact.ChatContact(
            url = UrlComponents(
                path = "private/home/important/faq"
            )
        )

        private val chatPrivateLv = BankContact.ChatContact(
            url = UrlComponents(
                path = "private/home/more/faq"
            )
        )

        /**
         * Same path as chatPrivate, with a fragment added.
         */
        private val chatPrivateLt = BankContact.ChatContact(
            url = UrlComponents(
                path = "private/home/important/faq",
                fragment = "app-curtain"
            )
        )

        private val chat = BankContact.ChatContact(
            url = UrlComponents(
                path = "business/useful/useful/faq"
            )
        )

        private val chatStart = BankContact.VirtualAssistant(
            url = UrlComponents(
                path = "private/home/important/communication/chat/start"
            )
        )

        /**
         * Used without arguments, unlike the other constants, which are each built with values.
         */
        private val virtualAssistantPlaceholder = BankContact.NativeVirtualAssistant
    }
}
