/*
 * Drives the alias overview screen from the repository's status stream. Only Completed statuses
 * feed the overview and the update query, while every other emission, Absent included, shows an
 * error and finishes the flow. The loading indicator is shown on unlink and hidden again on resume
 * and pause.
 */
package com.belleto.mobile.business.services.alias

import account.selection.AccountService
import app.alias.AliasListener
import app.alias.AliasOverview
import app.alias.AliasOverviewActions
import app.alias.AliasView
import app.confirmation.Flow
import app.replay.replayingShare
import app.router.RouterInteractor
import payments2.AliasPaymentStatus as AliasStatus
import payments2.ServicesPaymentRepository
import functional.util.Present
import functional.util.toNullable
import functional.util.QueryResult
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import io.reactivex.Single
import app.pubsub.c_2

class AliasInteractorImpl(
  private val accountRepository: AccountService,
  private val aliasRepository: ServicesPaymentRepository,
  private val aliasListener: AliasListener
) : RouterInteractor<AliasView>(),
    AliasOverviewActions,
    Flow {

  /**
   * switchMap drops an unfinished account lookup when a newer Completed status arrives. When the
   * lookup yields no summary, defaultIfEmpty shows the raw IBAN instead, so status iban "X" with
   * no account gives linkedAccount "X".
   */
  override fun getAliasOverview(): b40.o_2<AliasOverview> =
    b40.o_2.from(aliasStatusStream.switchMap { status ->
      accountRepository.getAccountSummary(status.iban)
          .flatMapObservable { Observable.just(it.name) }
          .defaultIfEmpty(status.iban)
          .map { linkedAccount ->
            AliasOverview(
                phoneNumber = status.phoneNumber,
                linkedAccount = linkedAccount
            )
          }
    })

  override fun onUnlink() {
    requireRouter().showLoading()
  }

  override fun onBack() {
    aliasListener.finishAlias()
  }

  override fun onActivate() {
    // The filter keeps Absent and every non-Completed status, so each such emission closes the
    // screen through finishAlias(true).
    val status = aliasRepository.observeStatus().filter {
      it.toNullable() !is AliasStatus.Completed
    }
    addDisposableOnMain(status.subscribeBy(onNext = {
      routerOrNull()?.showError()
      aliasListener.finishAlias(true)
    }))
  }

  override fun getLinkedAccounts(): b40.o_2<Unit> = b40.o_2.from(linkedAccountsSubject)

  private val linkedAccountsSubject = c_2.E1<Unit>()
  override fun onResume() {
    requireRouter().hideLoading()

    linkedAccountsSubject.c(Unit)
  }

  override fun onPause() {
    requireRouter().hideLoading()
  }

  /**
   * Takes the first Completed status from aliasStatusStream and sends its IBAN and phone number
   * back through updateAlias. firstOrError fails the Single if the stream ends without one.
   */
  override fun getCurrentStatus(): b40.w_2<QueryResult> =
    b40.w_2.from(aliasStatusStream.firstOrError()
        .flatMap {
          aliasRepository.updateAlias(it.iban, it.phoneNumber)
        })

  /**
   * The filter passes only Present values that hold Completed, so the cast in map cannot fail.
   */
  private val aliasStatusStream =
    aliasRepository.observeStatus()
        .filter { it is Present<*> && it.value is AliasStatus.Completed }
        .map { it.toNullable() as AliasStatus.Completed }
        .replayingShare()
}
