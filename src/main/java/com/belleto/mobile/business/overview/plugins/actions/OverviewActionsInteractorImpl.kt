/*
 * Drives the action buttons of an account-details screen. It derives which actions are enabled
 * from the selected account and the customer, and opens the matching flow on each click. When a
 * flow reports back, it closes that flow; a finished withdrawal or own-account payment also shows
 * a success message and refreshes the host. Every path requires the selection to be a single
 * account.
 */
package com.belleto.mobile.business.overview.plugins.actions

import account.selection.Account
import account.selection.AccountService
import accountselection.AccountSelection
import accountselection.AccountSelectionView
import app.domain.MonetaryValue
import app.domain.Money
import app.exchange.ExchangeListenerRegistry
import app.factories.core3.SelectedCustomer
import app.overview.creditlimit.CreditLimitListener
import app.overview5.OverviewActionsInfo
import app.overview5.OverviewActionsScreen as OverviewActionsRouting
import app.overview5.OverviewActionsView
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import common.subscribeSingle
import functional.util.getOrFalse
import functional.util.map
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import business.ownaccount.PaymentListener
import host.HostActions

class OverviewActionsInteractorImpl(
  private val accountRepository: AccountService,
  private val pluginActions: AccountSelectionView,
  private val hostActions: HostActions,
  private val selectedCustomer: SelectedCustomer
) : RouterInteractor<OverviewActionsRouting>(),
  OverviewActionsView,
  ExchangeListenerRegistry,
  PaymentListener,
  CreditLimitListener {

  override fun observeActions(): Observable<OverviewActionsInfo> {
    // switchMap drops the previous account's combined stream whenever the selection changes. The
    // exception thrown for a selection that is not a single account ends this observable with an
    // error.
    return pluginActions.observeSelectedAccount().switchMap { selection ->
      if (selection !is AccountSelection.SingleAccount) {
        throw IllegalStateException("Overview actions node can only be placed into account details")
      }

      Observables.combineLatest(
        accountRepository.observePaymentAccountCount(selectedCustomer.id),
        accountRepository.observeAccount(selection.accountId)
      ) { paymentAllowedAccountCount, selectedAccount ->
        val creditAccount = selectedAccount.map { it is Account.CreditAccount }.getOrFalse()

        // Top-up with a non-credit account: a count of 0 disables it. A count of 1 disables it
        // when the selected account itself allows payments, and enables it when it does not. A
        // count of 2 or more enables it. A credit account disables top-up and enables repay.
        OverviewActionsInfo(
          moneyRequestEnabled = !selectedCustomer.isBusinessEntity,
          // Top-up needs a payment account other than the selected one
          moneyTopupEnabled = !creditAccount && paymentAllowedAccountCount > 0 && (
            paymentAllowedAccountCount != 1L ||
              !selectedAccount.map { it.paymentAllowed }.getOrFalse()),
          creditRepayEnabled = creditAccount,
          moneyWithdrawEnabled = selectedAccount.map { it is Account.SavingsAccount }.getOrFalse()
        )
      }
    }
  }

  override fun setListener(money: Money?) {
    routeWhenActive {
      closeSavingWithdraw()
      // A null money only closes the withdrawal, with no message shown and no refresh.
      if (money != null) {
        showWithdrawSuccess(money)
        hostActions.refresh()
      }
    }
  }

  override fun onPaymentResult(executedInput: PaymentInput) {
    routeWhenActive {
      closePaymentToOwnAccount()
      // Both amount and currency must be set on the executed input; a null in either throws
      // NullPointerException through the non-null assertion.
      showTransferSuccess(MonetaryValue(executedInput.amount!!, executedInput.currency!!))
      hostActions.refresh()
    }
  }

  override fun onCreditLimitChanged() {
    // Nothing is closed when getRouterOrNull gives null.
    getRouterOrNull()?.closeCreditLimit()
  }

  override fun onCancel() {
    requireRouter().closePaymentToOwnAccount()
  }

  /**
   * The four click handlers share one pattern. Each takes the current selection once with
   * firstOrError and requires a single account; otherwise require throws IllegalArgumentException
   * inside map, which reaches the subscriber as an error. The accountId then goes to a router
   * method, and requireRouter() is evaluated when the chain is built, not when the id arrives.
   */
  override fun onRequestMoneyClicked() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::openPaymentRequest)
    )
  }

  override fun onTopupClicked() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::openPaymentToOwnAccount)
    )
  }

  /**
   * The withdrawal flow opened here is closed again in setListener.
   */
  override fun onWithdrawClicked() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::openSavingWithdraw)
    )
  }

  override fun onRepayClicked() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::openCreditLimit)
    )
  }
}
