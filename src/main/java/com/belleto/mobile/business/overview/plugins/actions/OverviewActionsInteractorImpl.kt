package com.belleto.mobile.business.overview.plugins.actions

import account.selection.Account
import account.selection.AccountService
import accountselection.AccountSelection
import accountselection.AccountSelectionView
import app.domain.Money
import app.exchange.ExchangeListenerRegistry
import app.factories.core3.SelectedCustomer
import app.overview.creditlimit.CreditLimitListener
import app.overview5.OverviewActionsInfo
import app.overview5.OverviewActionsScreen
import app.overview5.OverviewActionsView
import app.router.RouterInteractor
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.subscribeSingle
import functional.getOrFalse
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import payment.PaymentListener
import host.HostActions

class OverviewActionsInteractorImpl(
  private val accountRepository: AccountService,
  private val pluginActions: AccountSelectionView,
  private val hostActions: HostActions,
  private val selectedCustomer: SelectedCustomer
) : RouterInteractor<OverviewActionsScreen>(),
  OverviewActionsView,
  ExchangeListenerRegistry,
  PaymentListener,
  CreditLimitListener {

  override fun observeActions(): Observable<OverviewActionsInfo> {
    // switchMap drops the previous selection's streams whenever the selection changes.
    return pluginActions.observeSelectedAccount().switchMap { selection ->
      if (selection !is AccountSelection.SingleAccount) {
        // Throwing here ends the stream with an error for the subscriber. Any selection other than
        // a single account is rejected.
        throw IllegalStateException("Overview actions node can only be placed into account details")
      }

      Observables.combineLatest(
        accountRepository.observePaymentAccountCount(selectedCustomer.id),
        accountRepository.observeAccount(selection.accountId)
      ) { paymentAllowedAccountCount, selectedAccount ->
        val creditAccount = selectedAccount.map { it is Account.CreditAccount }.getOrFalse()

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
      closeActions()
      // A null money only closes the actions, with no details shown and no refresh.
      if (money != null) {
        showDetails(money)
        hostActions.refresh()
      }
    }
  }

  override fun onPaymentExecuted(executedInput: PaymentInput) {
    routeWhenActive {
      openPegaOffers()
      showAction(executedInput)
      hostActions.refresh()
    }
  }

  override fun onCreditLimitChanged() {
    // Does nothing when no router is attached.
    getRouterOrNull()?.showEmpty()
  }

  override fun onActionsClosed() {
    requireRouter().openPegaOffers()
  }

  /**
   * requireRouter() is resolved when this method runs, so a router must already exist. The Single
   * fails with IllegalArgumentException if the current selection is not a single account. The
   * three methods below follow the same rules.
   */
  override fun showActionsLoading() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::toPaymentRequest)
    )
  }

  override fun showActionsError() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::toTransfer)
    )
  }

  override fun hideActions() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::toWithdraw)
    )
  }

  override fun onActionsRetry() {
    addDisposableOnMain(
      pluginActions.observeSelectedAccount()
        .firstOrError()
        .map { selection ->
          require(selection is AccountSelection.SingleAccount) {
            "Overview actions node can only be placed into account details"
          }
          selection.accountId
        }
        .subscribeSingle(onSuccess = requireRouter()::toPelreNix)
    )
  }
}
