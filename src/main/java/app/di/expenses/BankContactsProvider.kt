/*
 * Builds the bank contact lists again on every language emission, reading both lists from the bank
 * info repository each time. Only the private list is ever filtered by language; the business list
 * passes through unchanged.
 */
package app.di.expenses

import app.locale.Language
import app.locale.LanguageRepository
import app.router.StreamProvider
import io.reactivex.Observable

class BankContactsProvider(
    private val bankInfoRepository: BankInfoRepository,
    private val appPreferenceRepository: LanguageRepository
) : StreamProvider<Observable<BankContacts>> {

    override fun get(): Observable<BankContacts> {
        // One contacts pair per language value, so switching language re-filters without
        // resubscribing.
        return appPreferenceRepository.observeLanguage().map { language ->
            filterContactsByLanguage(currentLanguage = language)
        }
    }

    /**
     * Leaves the virtual assistant contacts out of the private contacts when the language is Russian.
     */
    private fun filterContactsByLanguage(currentLanguage: Language): BankContacts {
        var privateContacts = bankInfoRepository.getPrivateBankContacts()
        when(currentLanguage) {
            // Drops both the URL-based and the native assistant; e.g. [Phone, VirtualAssistant,
            // NativeVirtualAssistant] becomes [Phone].
            Language.RU -> privateContacts = privateContacts.filter { it !is BankContact.VirtualAssistant && it !is BankContact.NativeVirtualAssistant }
            else -> {}
        }

        return BankContacts(
            privateContacts = privateContacts,
            businessContacts = bankInfoRepository.getBusinessBankContacts()
        )
    }
}
