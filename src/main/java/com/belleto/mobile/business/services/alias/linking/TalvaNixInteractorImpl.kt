/*
 * Links a phone-number alias to a chosen account. An Eligible status supplies the phone number,
 * and the selected account starts as the customer's default and follows the account callbacks.
 * observeSession combines the two to create the alias. Any other status ends linking through the
 * listener, passing whether that status was Completed.
 */
package com.belleto.mobile.business.services.alias.linking

import account.selection.AccountCallback
import account.selection.AccountService
import account.selection.AccountSummary
import app.alias.factory.AliasLinkingListener
import app.alias.factory.SessionNavigator
import app.alias.factory.SessionState
import app.factories.core3.SelectedCustomer
import app.replay.replayingShare
import app.router.RouterInteractor
import payments2.AliasPaymentStatus as AliasStatus
import payments2.ServicesPaymentRepository
import functional.util.Absent
import functional.util.Optional
import functional.util.Present
import functional.util.QueryResult
import functional.util.filterPresent
import io.reactivex.rxkotlin.subscribeBy
import functional.util.toOptional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import app.pubsub.b_2
import app.pubsub.c_2

class TalvaNixInteractorImpl(
  private val accountRepository: AccountService,
  private val aliasRepository: ServicesPaymentRepository,
  private val selectedCustomer: SelectedCustomer,
  private val listener: AliasLinkingListener
) : RouterInteractor<SessionNavigator>(),
    SessionState,
    AccountCallback {

  /**
   * Emits true only when the customer has more than one account; a count of 1 gives false.
   */
  override fun observeAuthenticated(): b40.o_2<Boolean> =
    b40.o_2.from(accountRepository.observeAccountCount(selectedCustomer.id)
        .map { it > 1 })

  override fun exitApp() {
    listener.finishAliasLinking()
  }

  /**
   * Reads the selected account once and navigates with its id. routerOrNull skips navigation if
   * the router is gone by the time the account arrives.
   */
  override fun logout() {
    val selectedAccount = observeSelectedAccount()
        .firstOrError()
    addDisposableOnMain(selectedAccount.subscribeBy(onSuccess = {
      routerOrNull()?.navigateTo(it.accountId)
    }))
  }

  /**
   * The zip waits for the first phone number and the first selected account before calling
   * createAlias with the account's IBAN. If either source errors or ends empty, the whole Single
   * fails.
   */
  override fun observeSession(): b40.w_2<QueryResult> =
    b40.w_2.from(Singles.zip(
        getPhoneNumber(),
        observeSelectedAccount().firstOrError()
    ).flatMap { (phoneNumber, selectedAccount) ->
      aliasRepository.createAlias(selectedAccount.iban, phoneNumber)
    })

  override fun getPhoneNumber(): b40.w_2<String> =
    b40.w_2.from(phoneNumberStream.firstOrError())

  override fun observeSelectedAccount(): b40.o_2<AccountSummary> = b40.o_2.from(selectedAccountStream.filterPresent())

  override fun onActivate() {
    // distinctUntilChanged stops a repeated equal status from pushing the number again or
    // finishing twice. Absent finishes with the listener's default, and non-Eligible Present
    // values finish with true only for Completed.
    val status = aliasRepository.observeStatus().distinctUntilChanged()
    addDisposableOnMain(status.subscribeBy(onNext = {
      when (it) {
        Absent -> listener.finishAliasLinking()
        is Present<*> -> when (val value = it.value) {
          is AliasStatus.Eligible -> phoneNumberStream.c(value.phoneNumber)
          else -> listener.finishAliasLinking(value is AliasStatus.Completed)
        }
      }
    }))
  }

  /**
   * The account id received here becomes the new selection after the router goes back.
   */
  override fun onError(accountId: String) {
    requireRouter().goBack()
    selectedAccountChangeStream.c(accountId.toOptional())
  }

  override fun onComplete() {
    requireRouter().goBack()
  }

  private val phoneNumberStream = b_2.E1<String>()

  private val selectedAccountChangeStream = c_2.E1<Optional<String>>()

  /**
   * The default id is fetched once and put in front of later selection changes. Repeated ids and
   * Absent values are dropped. switchMap keeps only the newest id's summary subscription, so
   * default "A" followed by onError("B") switches the stream from A's summary to B's.
   */
  private val selectedAccountStream =
      accountRepository.getDefaultAccountId(selectedCustomer.id)
          .flatMapObservable { defaultAccountId ->
            selectedAccountChangeStream
                .startWith(defaultAccountId.toOptional())
                .distinctUntilChanged()
                .filterPresent()
                .switchMap(accountRepository::observeAccountSummary)
                .distinctUntilChanged()
          }
          .replayingShare()
}
