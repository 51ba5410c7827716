/*
 * Turns typed transfer search input into contact-picker or phone-number suggestions, and opens a
 * contact or a payment when a suggestion is chosen. Input given to removeRecentSearch has its
 * whitespace stripped and is pushed into a relay that starts with "". observeRecentSearches
 * switchMaps that relay through searchForInput, so each new input replaces the previous search.
 * Blank input offers the contact picker when the repository reports availability, and input
 * matching the phone regex yields one prediction whose number is converted to international form
 * with the country's calling code. Selecting a result either subscribes to contacts and shows one
 * on the view, or asks the router to show the predicted number.
 */
package com.belleto.mobile.business.transfer.search.contact

import alias3.AliasResolvingListener
import functional.util.Absent
import functional.util.Some
import functional.util.exhaustive
import common.safeSubscribeBy
import app.factories.transfer.ContactActions
import app.factories.transfer.ContactsRepository
import app.factories.transfer.PhoneContact
import com.belleto.mobile.business.transfer.payment.PaymentInput
import com.belleto.mobile.business.transfer.search.TransferSearchResult
import app.factories.core3.SelectedCustomer
import app.router.RouterInteractor
import app.locale.Country
import app.locale.LanguageRepository
import io.reactivex.Completable
import io.reactivex.Observable
import app.pubsub.BehaviorRelay
import transfer.search.PaymentRouter
import transfer.search.TransferSearchPresenter

class TransferContactSearchInteractorImpl constructor(
  private val transferContactSearchRepository: ContactsRepository,
  private val appPreferenceRepository: LanguageRepository,
  private val selectedCustomer: SelectedCustomer,
  private val listener: PaymentRouter
) : RouterInteractor<ContactActions>(),
  TransferSearchPresenter,
  AliasResolvingListener {

  private val searchRequestStream =
    BehaviorRelay.createDefault("")

  /**
   * Matches international input: a plus sign or "00" followed by at least three digits. Each local
   * pattern below starts with "|", so appending it adds one more alternative.
   */
  private val internationalPhonePattern = """^(\+\d{3,})$|^(00\d{3,})$"""
  /**
   * The country is read once, at construction, and UNKNOWN throws here, so the interactor cannot
   * be built without a known country. For LV the local alternative is ^(2\d{7})$, so "21234567"
   * matches.
   */
  private val phoneNumberRegex = when (appPreferenceRepository.getCountry()) {
    Country.EE -> """|^(5\d{6,7}|8[1-4]\d{6})$"""
    Country.LV -> """|^(2\d{7})$"""
    Country.LT -> """|^(86\d{7})$"""
    Country.UNKNOWN -> error("No phone number regex for UNKNOWN country")
  }.let { Regex(internationalPhonePattern + it) }

  /**
   * A null input skips opening the payment, but the router's contact is cleared in both cases.
   */
  override fun onAliasResolved(input: PaymentInput?) {
    if (input != null) {
      listener.openPayment(input, false)
    }
    requireRouter().clearContact()
  }

  override fun onResultSelected(result: TransferSearchResult, paymentDescription: String) {
    when (result.type) {
      TransferSearchResult.ResultType.PHONE_CONTACT -> {
        // The subscription is tied to disposeOnClear so it ends when the interactor clears. Absent
        // emissions are ignored.
        transferContactSearchRepository.observeContacts()
          .safeSubscribeBy { contact ->
            when (contact) {
              Absent -> Unit
              is Some -> getView()?.showContact(
                paymentContactName = contact.value.name,
                paymentPhoneNumber = contact.value.normalizedPhoneNumber(),
                paymentDescription = paymentDescription
              ).exhaustive
            }
          }.disposeOnClear()
      }
      TransferSearchResult.ResultType.PHONE_NUMBER_PREDICTION -> {
        // checkNotNull throws if a prediction has no number; searchForInput always sets one.
        requireRouter().showContact(
          paymentPhoneNumber = checkNotNull(result.phoneNumber),
          paymentDescription = paymentDescription
        )
      }
      else -> Unit
    }
  }

  /**
   * storeNormalizedInput runs only when the returned completable is subscribed.
   */
  override fun removeRecentSearch(input: String): b40.b_2 =
    b40.b_2.from(Completable.fromCallable { storeNormalizedInput(input) })

  /**
   * For profile A the stream completes with no results. Otherwise switchMap drops the results for
   * the previous input as soon as a new one arrives.
   */
  override fun observeRecentSearches(): b40.o_2<List<TransferSearchResult>> =
    b40.o_2.from(if (selectedCustomer.isProfileA()) Observable.empty() else {
      searchRequestStream.switchMap { input: String ->
        searchForInput(input)
      }
    })

  private fun storeNormalizedInput(searchString: String) {
    // Stripping spaces lets "+372 5123 4567" reach the regex as "+37251234567".
    searchRequestStream.accept(Regex("""\s""").replace(searchString, ""))
  }

  private fun searchForInput(
    input: String
  ): Observable<List<TransferSearchResult>> =
    if (input.isBlank()) {
      transferContactSearchRepository.observeAvailability()
        .map(::contactSelectionResults)
        .toObservable()
    } else if (phoneNumberRegex.find(input) != null) {
      val phonePrediction = TransferSearchResult.ResultType.PHONE_NUMBER_PREDICTION
      val internationalNumber = when {
        input.startsWith("+") -> input
        // For example, "0037251234567" becomes "+37251234567".
        input.startsWith("00") -> "+${input.drop(2)}"
        else -> when (val country = appPreferenceRepository.getCountry()) {
          Country.EE, Country.LV -> "${country.callingCode}$input"
          // For LT a leading "8" is dropped before the calling code is added: "861234567" becomes
          // the calling code followed by "61234567".
          Country.LT ->
            if (input.startsWith("8")) "${country.callingCode}${input.drop(1)}"
            else "${country.callingCode}$input"
          Country.UNKNOWN -> error("No country code for UNKNOWN country")
        }
      }
      Observable.just(
        listOf(
          TransferSearchResult(
            type = phonePrediction,
            accuracyLevel = 1,
            phoneNumber = internationalNumber
          )
        )
      )
    } else {
      Observable.just(emptyList())
    }

  private fun contactSelectionResults(available: Boolean): List<TransferSearchResult> =
    if (available) {
      listOf(
        TransferSearchResult(
          type = TransferSearchResult.ResultType.PHONE_CONTACT,
          accuracyLevel = 1
        )
      )
    } else {
      emptyList()
    }

  /**
   * Strips whitespace and prefixes the country calling code unless the number is already international.
   */
  private fun PhoneContact.normalizedPhoneNumber(): String {
    // This applies the same conversion as searchForInput, but to a stored contact's number.
    val strippedNumber = Regex("""\s""").replace(phoneNumber, "")
    return when {
      strippedNumber.startsWith("+") -> strippedNumber
      strippedNumber.startsWith("00") -> "+${strippedNumber.drop(2)}"
      else -> when (val country = appPreferenceRepository.getCountry()) {
        Country.EE, Country.LV -> "${country.callingCode}$strippedNumber"
        Country.LT ->
          if (strippedNumber.startsWith("8")) "${country.callingCode}${strippedNumber.drop(1)}"
          else "${country.callingCode}$strippedNumber"
        Country.UNKNOWN -> error("No country code for UNKNOWN country")
      }
    }
  }

  /**
   * Returns null when no router is attached, so the showContact call is skipped.
   */
  private fun getView() = getRouterOrNull()
}
