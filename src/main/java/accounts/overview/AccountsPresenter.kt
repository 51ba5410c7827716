/*
 * Routes navigation for the accounts overview, implementing OverviewNavigator on top of
 * PluginRouter. Some open calls attach a child node built from one of the injected builders.
 * Others act at once through the activity, the clipboard or a share sheet. The remaining calls
 * detach children of one given type. Before attaching, each attaching method inspects the current
 * children and proceeds only when none is of its checked type, so repeated calls do not stack
 * duplicate children.
 */
package accounts.overview

import app.bottomsheet.BottomSheetBuilder
import app.clipboard.TextCopier
import app.common.ViewDetails
import app.common.ViewManager
import app.common2.shareText
import app.device2.ActivityExecutor
import app.factory.savingsgoal.PaymentsListener
import app.factory.savingsgoal.ScannerView
import app.overview.OverviewJumpView
import app.overview.OverviewListener
import app.overview.accounts.OverviewNavigator
import app.overview.creditlimit.CreditLimitListener
import app.overview.creditlimit.PaymentView
import app.provider.network.CurrenciesBuilder
import app.router.RouterInteractor
import app.savings.goal.SavingsGoalEditNodeFactory
import pelrenix.CreditLimitBuilder
import overview.AliasView
import overview.IbanActionsItem
import prilaren.PluginRouter
import restore.RestoreCallback
import restore.RestoreView

class AccountsPresenter(
  private val activityManager: ActivityExecutor,
  private val clipboard: TextCopier,
  private val bottomSheetDialogBuilder: BottomSheetBuilder,
  private val currenciesBuilder: CurrenciesBuilder,
  private val creditLimitBuilder: CreditLimitBuilder,
  private val savingsGoalEditBuilder: SavingsGoalEditNodeFactory,
  private val bottomSheetDialogListener: RestoreCallback,
  private val currenciesListener: OverviewListener,
  private val creditLimitListener: CreditLimitListener,
  private val savingsGoalEditListener: ScannerView,
  interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), OverviewNavigator {

  override fun openHistory() {
    // Detaches OverviewJumpView children, the same type that openTransfer checks before attaching.
    removeChildrenIfNow<OverviewJumpView>()
  }

  override fun openCard(accountId: String) {
    withInspectingChildren {
      // The child is attached only when no PaymentView child is present; a second call while one
      // is attached does nothing. The builder receives the account id and listener before build.
      if (isEmpty() || none { it is PaymentView }) {
        attachChildNow(creditLimitBuilder.setAccountId(accountId)
            .setListener(creditLimitListener)
            .build()
        )
      }
    }
  }

  override fun openSavings(accountId: String) {
    withInspectingChildren {
      // The guard type here is PaymentsListener, the same type that openSettings removes.
      if (isEmpty() || none { it is PaymentsListener }) {
        attachChildNow(savingsGoalEditBuilder.setAccountId(accountId)
            .setListener(savingsGoalEditListener)
            .build()
        )
      }
    }
  }

  override fun openLoan(accountIban: String) {
    // The lambda runs with the activity as its receiver, which is passed as `this`; the IBAN is
    // given to shareText in both of its string positions.
    activityManager.executeFunctionInActivity { shareText(this, accountIban, accountIban) }
  }

  override fun openSettings() {
    removeChildrenIfNow<PaymentsListener>()
  }

  override fun openPayment(accountIban: String) {
    // Acts directly, with no child node: the IBAN is copied along with AliasView.ibanCopied as the
    // second argument.
    clipboard.copyText(accountIban, AliasView.ibanCopied)
  }

  override fun openTransfer(accountId: String, accountName: String) {
    withInspectingChildren {
      // Attaches at most one child while no OverviewJumpView exists, passing both the account id
      // and the account name to the builder.
      if (isEmpty() || none { it is OverviewJumpView }) {
        attachChildNow(currenciesBuilder.setAccountId(accountId)
            .setAccountName(accountName)
            .setListener(currenciesListener)
            .build()
        )
      }
    }
  }

  override fun openAccount(accountIban: String) {
    withInspectingChildren {
      if (isEmpty() || none { it is RestoreView }) {
        // The bottom sheet receives the IBAN wrapped in an IbanActionsItem and uses
        // bottomSheetDialogListener as its parent node.
        attachChildNow(bottomSheetDialogBuilder.setInformation(IbanActionsItem(accountIban))
            .setParentNode(bottomSheetDialogListener)
            .build()
        )
      }
    }
  }

  override fun openOverview() {
    // Detaches RestoreView children, the type that openAccount checks before attaching.
    removeChildrenIfNow<RestoreView>()
  }

  override fun goBack() {
    // Detaches PaymentView children, the type that openCard checks before attaching.
    removeChildrenIfNow<PaymentView>()
  }
}
